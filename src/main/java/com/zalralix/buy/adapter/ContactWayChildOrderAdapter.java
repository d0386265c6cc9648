/*
 * Renders the products of one sub-order: a thumbnail, title, price, quantity and up to three badge
 * images. Badge visibility follows two string codes on each product: is_seller for one badge and
 * product_type for the other two. ContactWayAdapter creates one instance per shop row and passes
 * in the products through setmProductList.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.ContactWay;
import com.zalralix.buy.util.FenAndYuan;

import java.util.ArrayList;
import java.util.List;

public class ContactWayChildOrderAdapter extends MyAdapter {

    private Context mContext;
    private List<ContactWay.Products> mProductList = new ArrayList<>();

    public ContactWayChildOrderAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public List<ContactWay.Products> getmProductList() {
        return mProductList;
    }

    public void setmProductList(List<ContactWay.Products> mProductList) {
        // Kept by reference. getCount and getView read it directly.
        this.mProductList = mProductList;
    }

    @Override
    public int getCount() {
        return mProductList.size();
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
        return R.layout.item_lv_activity_contact_child_order;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView iv_item_lv_activity_contact_child_order = (ImageView) holder.obtainView(convertView, R.id.iv_item_lv_activity_contact_child_order);
        TextView tv_item_lv_activity_contact_child_order_title = (TextView) holder.obtainView(convertView, R.id.tv_item_lv_activity_contact_child_order_title);
        TextView tv_item_lv_activity_contact_child_order_price = (TextView) holder.obtainView(convertView, R.id.tv_item_lv_activity_contact_child_order_price);
        TextView tv_item_lv_activity_contact_child_order_num = (TextView) holder.obtainView(convertView, R.id.tv_item_lv_activity_contact_child_order_num);

        Glide.with(mContext).load(mProductList.get(position).getThumb()).into(iv_item_lv_activity_contact_child_order);

        ImageView iv_item_lv_activity_contact_child_order_bu = (ImageView) holder.obtainView(convertView, R.id.iv_item_lv_activity_contact_child_order_bu);
        ImageView iv_item_lv_activity_contact_child_order_ben = (ImageView) holder.obtainView(convertView, R.id.iv_item_lv_activity_contact_child_order_ben);
        ImageView iv_item_lv_activity_contact_child_order_te = (ImageView) holder.obtainView(convertView, R.id.iv_item_lv_activity_contact_child_order_te);

        // getIs_seller() must be non-null. A value of "1" shows the te badge, and any other value
        // hides it.
        if (mProductList.get(position).getIs_seller().equals("1")) {
            iv_item_lv_activity_contact_child_order_te.setVisibility(View.VISIBLE);
        } else {
            iv_item_lv_activity_contact_child_order_te.setVisibility(View.GONE);
        }

        // Codes map to badges: "1" shows ben and bu, "2" shows only bu, and "3" shows only ben.
        // Any other code leaves both badges as the reused row had them. A null code throws
        // NullPointerException in the string switch.
        String product_type = mProductList.get(position).getProduct_type();
        switch (product_type) {
            case "1":
                iv_item_lv_activity_contact_child_order_ben.setVisibility(View.VISIBLE);
                iv_item_lv_activity_contact_child_order_bu.setVisibility(View.VISIBLE);
                break;
            case "2":
                iv_item_lv_activity_contact_child_order_ben.setVisibility(View.GONE);
                iv_item_lv_activity_contact_child_order_bu.setVisibility(View.VISIBLE);
                break;
            case "3":
                iv_item_lv_activity_contact_child_order_ben.setVisibility(View.VISIBLE);
                iv_item_lv_activity_contact_child_order_bu.setVisibility(View.GONE);
                break;
        }

        // thumbnail(0.1f) first shows a preview decoded at a tenth of the target size while the
        // full image loads.
        Glide.with(mContext).load(mProductList.get(position).getThumb()).thumbnail(0.1f).into(iv_item_lv_activity_contact_child_order);

        tv_item_lv_activity_contact_child_order_title.setText(mProductList.get(position).getTitle());
        // The price string is parsed as a float, so a non-numeric value throws
        // NumberFormatException. For example, "1990" reaches fromFenToYuan as 1990.0.
        tv_item_lv_activity_contact_child_order_price.setText("￥" + FenAndYuan.fromFenToYuan(Float.valueOf(mProductList.get(position).getPrice())));
        // For example, a num of 2 shows "x2".
        tv_item_lv_activity_contact_child_order_num.setText("x" + mProductList.get(position).getNum());
        return convertView;
    }
}
