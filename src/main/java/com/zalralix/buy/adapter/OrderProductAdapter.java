/*
 * Shows the products of an order being placed, one row per NationwideProductInfo. Each row has an
 * icon loaded with Glide, the name, the price formatted by Util.getFloat, the voucher deduction
 * and the quantity. A numeric b_id then decides whether the row shows a per-item weight or a
 * proprietary badge.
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
import com.zalralix.buy.entity.NationwideProductInfo;
import com.zalralix.buy.util.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderProductAdapter extends MyAdapter {

    private Context mContext;
    /**
     * Starts empty so getCount works before setLists is called. setLists stores the caller's list
     * itself, and getCount does not check it for null.
     */
    private List<NationwideProductInfo> lists = new ArrayList<NationwideProductInfo>();

    public OrderProductAdapter(Context context) {
        super(context);
        mContext = context;

    }

    public List<NationwideProductInfo> getLists() {
        return lists;
    }

    public void setLists(List<NationwideProductInfo> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position, not the product; getItemId gives 0 for every row, so row ids
        // cannot tell rows apart.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_nationwide_order_detail_product;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {

        ImageView img_item_nationwide_order_product_icon = holder.obtainView(convertView, R.id.img_item_nationwide_order_product_icon);
        ImageView img_item_nationwide_order_product_proprietary = holder.obtainView(convertView, R.id.img_item_nationwide_order_product_proprietary);
        TextView tv_item_nationwide_order_product_name = holder.obtainView(convertView, R.id.tv_item_nationwide_order_product_name);
        TextView tv_item_nationwide_order_product_amount = holder.obtainView(convertView, R.id.tv_item_nationwide_order_product_amount);
        TextView tv_item_nationwide_order_product_num = holder.obtainView(convertView, R.id.tv_item_nationwide_order_product_num);
        TextView tv_item_nationwide_order_product_weight = holder.obtainView(convertView, R.id.tv_item_nationwide_order_product_weight);
        TextView tv_item_nationwide_order_product_vouchers_deduction = holder.obtainView(convertView, R.id.tv_item_nationwide_order_product_vouchers_deduction);

        // If the thumb URL fails to load, Glide shows the mine_touxiang drawable instead.
        Glide.with(mContext).load(lists.get(position).getThumb()).error(R.drawable.mine_touxiang).into(img_item_nationwide_order_product_icon);
        tv_item_nationwide_order_product_name.setText(lists.get(position).getTitle());
        tv_item_nationwide_order_product_amount.setText("\u00a5" + Util.getFloat(lists.get(position).getPrice()));
        tv_item_nationwide_order_product_vouchers_deduction.setText("购物券可抵扣  " + lists.get(position).getVoucher());
        tv_item_nationwide_order_product_num.setText("X" + lists.get(position).getNum());

        // b_id is parsed as an integer, and a non-numeric value makes Integer.valueOf throw
        // NumberFormatException. For example, b_id "999" shows the "单个重量…公斤" weight line and hides
        // the badge, while "1000" or higher hides the weight and shows the proprietary badge.
        if (Integer.valueOf(lists.get(position).getB_id()) < 1000) {
            tv_item_nationwide_order_product_weight.setVisibility(View.VISIBLE);
            tv_item_nationwide_order_product_weight.setText("单个重量" + lists.get(position).getWeight() + "公斤");
            img_item_nationwide_order_product_proprietary.setVisibility(View.GONE);
        } else {
            tv_item_nationwide_order_product_weight.setVisibility(View.GONE);
            img_item_nationwide_order_product_proprietary.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
