/*
 * Lists an order's shops, one row each, showing the shop name, contact, sub-order number and a
 * nested list of that shop's products. Each bind builds a fresh ContactWayChildOrderAdapter for
 * the row's products and attaches it to the row's MyListView, so the nested list always matches
 * the current position.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.ContactWay;
import com.zalralix.buy.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ContactWayAdapter extends MyAdapter{

    private Context mContext;
    private List<ContactWay.ContactWayInfo> lists = new ArrayList<>();

    public ContactWayAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public List<ContactWay.ContactWayInfo> getLists() {
        return lists;
    }

    public void setLists(List<ContactWay.ContactWayInfo> lists) {
        // Stores the given list by reference. getCount and getView read it directly.
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.contactway_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, MyAdapter.ViewHolder holder) {
        TextView tv_contact_seller_name = (TextView)holder.obtainView(convertView,R.id.tv_contact_seller_name);
        TextView tv_contact_seller_phone = (TextView)holder.obtainView(convertView,R.id.tv_contact_seller_phone);
        TextView tv_contact_order_number = (TextView)holder.obtainView(convertView,R.id.tv_contact_order_number);
        MyListView lv_contact_item = (MyListView)holder.obtainView(convertView,R.id.lv_contact_item);
        // getShop_info() must not be null: its name and contact fill the first two text lines.
        ContactWay.ShopInfo shop_info = lists.get(position).getShop_info();

        // Created on every bind rather than cached, so a recycled row cannot show the previous
        // shop's products.
        ContactWayChildOrderAdapter contactWayChildOrderAdapter = new ContactWayChildOrderAdapter(mContext);
        List<ContactWay.Products> products = lists.get(position).getProducts();
        contactWayChildOrderAdapter.setmProductList(products);
        lv_contact_item.setAdapter(contactWayChildOrderAdapter);

        // For example, a shop named "A" shows "商铺名称:  A", with two spaces after the colon.
        tv_contact_seller_name.setText("商铺名称:  " + shop_info.getName() );
        tv_contact_seller_phone.setText("联系方式:  " + shop_info.getContact());
        tv_contact_order_number.setText("订单号:  " + lists.get(position).getSub_order_number());
        return convertView;
    }
}
