/*
 * Binds the order-submission list, one row per shop. Each row shows the seller's real name above a
 * nested list of that shop's cart products, which has its own SubmitProductAdapter. The row layout
 * is the contact-way item, so its order-number and phone fields are hidden.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.BuyerShopCartEntity;
import com.zalralix.buy.entity.ContactWay;
import com.zalralix.buy.entity.ShopBean;
import com.zalralix.buy.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单界面的适配器
 */
public class SubmitShopAdapter extends MyAdapter {

    public SubmitShopAdapter(Context mContext) {
        super(mContext);
    }
    /**
     * Starts empty, so getCount returns 0 until setLists is called; setLists stores the caller's
     * list object itself.
     */
    private List<ShopBean> lists=new ArrayList<>();

    public List<ShopBean> getLists() {
        return lists;

    }

    public void setLists(List<ShopBean> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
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
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tv_contact_seller_name=holder.obtainView(convertView, R.id.tv_contact_seller_name);
        MyListView lv_contact_item=holder.obtainView(convertView, R.id.lv_contact_item);
        TextView tv_contact_order_number=holder.obtainView(convertView, R.id.tv_contact_order_number);
        TextView tv_contact_seller_phone=holder.obtainView(convertView, R.id.tv_contact_seller_phone);
        ContactWay.ShopInfo shop_info = lists.get(position).getShop_info();
        // These two fields of the shared layout get no data here; hiding them on every bind keeps
        // them hidden on recycled rows too.
        tv_contact_order_number.setVisibility(View.GONE);
        tv_contact_seller_phone.setVisibility(View.GONE);
        // A fresh product adapter is built on each bind, so a recycled row never keeps the
        // previous shop's products.
        SubmitProductAdapter submitProductAdapter=new SubmitProductAdapter(mContext);
        List<BuyerShopCartEntity.buyerShopCartProductItem> products = lists.get(position).getList();
        submitProductAdapter.setStockList(products);
        lv_contact_item.setAdapter(submitProductAdapter);
        // The name follows a fixed prefix and two spaces, e.g. real name "X" shows as "卖家:  X".
        tv_contact_seller_name.setText("卖家:  "+shop_info.getReal_name());
        return convertView;
    }


}
