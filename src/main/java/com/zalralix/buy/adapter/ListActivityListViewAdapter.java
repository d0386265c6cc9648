/*
 * Binds home product items to list rows showing a thumbnail, title and price converted from fen to
 * yuan, and reuses row views through a holder kept in each view's tag. Callers either append with
 * addProductList or swap the list with setmProductList. Neither method notifies the ListView, so
 * the caller must call notifyDataSetChanged afterwards.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.application.MyApplication;
import com.zalralix.buy.entity.HomeProductList;
import com.zalralix.buy.util.FenAndYuan;

import java.util.ArrayList;
import java.util.List;

public class ListActivityListViewAdapter extends BaseAdapter {
    private List<HomeProductList.homeProductItem> mProductList = new ArrayList<HomeProductList.homeProductItem>();
    private Context mContext;

    public ListActivityListViewAdapter(Context context) {
        mContext = context;
    }

    public List<HomeProductList.homeProductItem> getmProductList() {
        return mProductList;
    }

    public void addProductList(List<HomeProductList.homeProductItem> mProductList) {
        this.mProductList.addAll(mProductList);
    }


    /**
     * Keeps the caller's list object itself, so later addProductList calls append into that same
     * list.
     */
    public void setmProductList(List<HomeProductList.homeProductItem> mProductList) {
        this.mProductList = mProductList;
    }

    @Override
    public int getCount() {
        return mProductList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the product.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder viewHoder;
        // A new row is inflated and its three child views are looked up once; recycled rows take
        // the holder back from their tag.
        if (convertView == null){
            viewHoder = new ViewHoder();
            convertView = View.inflate(mContext,R.layout.item_listview_activity_list,null);
            viewHoder.iv_litem_listview_activity_list = (ImageView) convertView.findViewById(R.id.iv_litem_listview_activity_list);
            viewHoder.tv_item_listview_activity_list_title = (TextView) convertView.findViewById(R.id.tv_item_listview_activity_list_title);
            viewHoder.tv_item_listview_activity_list_price = (TextView) convertView.findViewById(R.id.tv_item_listview_activity_list_price);
            convertView.setTag(viewHoder);
        }else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        viewHoder.tv_item_listview_activity_list_price.setText(FenAndYuan.fromFenToYuan(mProductList.get(position).getPrice()));
        viewHoder.tv_item_listview_activity_list_title.setText(mProductList.get(position).getTitle());
        // Images load through the application-wide BitmapUtils instance rather than a new one per
        // row.
        MyApplication.getBitmapUtils().display(viewHoder.iv_litem_listview_activity_list,mProductList.get(position).getThumb());
        return convertView;
    }

    class ViewHoder{
        ImageView iv_litem_listview_activity_list;
        TextView tv_item_listview_activity_list_title;
        TextView tv_item_listview_activity_list_price;
    }
}
