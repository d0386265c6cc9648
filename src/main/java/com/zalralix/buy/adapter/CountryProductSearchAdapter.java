/*
 * Shows country product search results: a title, price text, a thumbnail cached on disk with a
 * fallback drawable, and two badge images picked from the product type code and subsidy flag.
 * Views come through MyAdapter's holder, and mContext is the field inherited from MyAdapter. The
 * result list is swapped in with setmSearchlist, and the adapter does not notify itself.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.HomeProductList;
import com.zalralix.buy.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CountryProductSearchAdapter extends MyAdapter {

    private List<HomeProductList.homeProductItem> mSearchlist = new ArrayList<HomeProductList.homeProductItem>();

    public CountryProductSearchAdapter(Context mContext) {
        super(mContext);
        // Assigns the inherited mContext, which Glide uses below.
        this.mContext = mContext;
    }

    public List<HomeProductList.homeProductItem> getmSearchlist() {
        return mSearchlist;
    }

    public void setmSearchlist(List<HomeProductList.homeProductItem> mSearchlist) {
        this.mSearchlist = mSearchlist;
    }

    @Override
    public int getCount() {
        return mSearchlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, and getItemId returns 0, for every position. Product data is read through
        // getmSearchlist instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_lv_country_list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView iv_item_listview_activity_list = (ImageView) holder.obtainView(convertView, R.id.iv_item_listview_activity_list);
        ImageView img_item_listview_activity_list_subsidies = (ImageView) holder.obtainView(convertView,R.id.img_item_listview_activity_list_subsidies);
        ImageView img_item_listview_activity_list_local = (ImageView) holder.obtainView(convertView,R.id.img_item_listview_activity_list_local);
        ImageView img_item_listview_activity_list_specialty = (ImageView) holder.obtainView(convertView,R.id.img_item_listview_activity_list_specialty);
        ImageView img_item_listview_proprietary = (ImageView) holder.obtainView(convertView,R.id.img_item_listview_proprietary);
        TextView tv_item_listview_activity_list_title = (TextView) holder.obtainView(convertView,R.id.tv_item_listview_activity_list_title);
        TextView tv_item_listview_activity_list_price = (TextView) holder.obtainView(convertView,R.id.tv_item_listview_activity_list_price);

        tv_item_listview_activity_list_title.setText(mSearchlist.get(position).getTitle());
        tv_item_listview_activity_list_price.setText("¥" + Util.getInstance().getFloat(mSearchlist.get(position).getPrice()));

        String product_type = mSearchlist.get(position).getProduct_type();
        String is_have_subsidy = mSearchlist.get(position).getIs_have_subsidy();

        // "0" shows subsidies and hides specialty. "1" shows specialty, and shows subsidies only
        // when is_have_subsidy is "1". "2" hides specialty, and subsidies follow the same flag.
        // Other codes leave the recycled row's badges unchanged, and a null code throws in the
        // string switch.
        switch (product_type){
            case "0":
                img_item_listview_activity_list_subsidies.setVisibility(View.VISIBLE);
                img_item_listview_activity_list_specialty.setVisibility(View.GONE);
                break;
            case "1":
                // is_have_subsidy is compared with equals, so it must be non-null for types "1"
                // and "2".
                if(is_have_subsidy.equals("1")){
                    img_item_listview_activity_list_subsidies.setVisibility(View.VISIBLE);
                    img_item_listview_activity_list_specialty.setVisibility(View.VISIBLE);
                }else {
                    img_item_listview_activity_list_subsidies.setVisibility(View.GONE);
                    img_item_listview_activity_list_specialty.setVisibility(View.VISIBLE);
                }
                break;
            case "2":
                if(is_have_subsidy.equals("1")){
                    img_item_listview_activity_list_subsidies.setVisibility(View.VISIBLE);
                    img_item_listview_activity_list_specialty.setVisibility(View.GONE);
                }else {
                    img_item_listview_activity_list_subsidies.setVisibility(View.GONE);
                    img_item_listview_activity_list_specialty.setVisibility(View.GONE);
                }
                break;

        }

        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk. A failed load
        // shows R.drawable.mine_touxiang instead.
        Glide.with(mContext)
                .load(mSearchlist.get(position).getThumb())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.mine_touxiang)
                .into(iv_item_listview_activity_list);

        return convertView;
    }
}
