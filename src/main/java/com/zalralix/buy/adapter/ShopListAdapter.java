/*
 * Binds shop rows for a list through the MyAdapter base, using layout item_lv_shop. getCount
 * reports 0, so a ListView bound to it asks for no rows and does not call getView. getView looks
 * up the image and four text views of a row by id through the holder and returns the row view it
 * was given. getItem and getItemId return fixed values.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;

public class ShopListAdapter extends MyAdapter {

    public ShopListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_lv_shop;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView iv_item_lv_shop = holder.obtainView(convertView, R.id.iv_item_lv_shop);

        TextView tv_item_lv_shop_title = holder.obtainView(convertView, R.id.tv_item_lv_shop_title);
        TextView tv_item_lv_shop_name = holder.obtainView(convertView, R.id.tv_item_lv_shop_name);

        TextView tv_item_lv_shop_sale = holder.obtainView(convertView, R.id.tv_item_lv_shop_sale);
        TextView tv_item_lv_shop_address = holder.obtainView(convertView, R.id.tv_item_lv_shop_address);

        return convertView;
    }
}
