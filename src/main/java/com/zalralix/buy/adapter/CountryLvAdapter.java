/*
 * Home-screen product list: each row shows a rounded thumbnail, price text and title, plus three
 * badge images chosen from the product's numeric type code and subsidy flag. Rows are recycled
 * through a HomeViewHoder kept in the view tag. Data arrives either by replacing the list with
 * setmProductList or by appending with addProductList. Neither method calls notifyDataSetChanged,
 * so the caller does that after changing the data.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalralix.buy.R;
import com.zalralix.buy.entity.HomeProductList;
import com.zalralix.buy.util.GlideRoundTransform;
import com.zalralix.buy.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 * 国头listview列表
 */
public class CountryLvAdapter extends BaseAdapter{

    private Context mContext;
    private ImageView iv_item_lv_country_ziying;

    private List<HomeProductList.homeProductItem> mProductList = new ArrayList<HomeProductList.homeProductItem>();

    public CountryLvAdapter(Context context) {
        this.mContext = context;
    }

    public List<HomeProductList.homeProductItem> getmProductList() {
        return mProductList;
    }

    /**
     * Appends to whatever list is current. After setmProductList, that is the caller's own list
     * object, which grows as well.
     */
    public void addProductList(List<HomeProductList.homeProductItem> productList) {
        mProductList.addAll(productList);
    }
    /**
     * Replaces the list rather than copying it, so later changes to the caller's list show up
     * here.
     */
    public void setmProductList(List<HomeProductList.homeProductItem> list) {
        this.mProductList = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeViewHoder viewHoder ;
        // Only a freshly inflated row gets its views looked up; recycled rows reuse the holder
        // from the tag. Badge visibility from an earlier product therefore stays until the switch
        // below overwrites it.
        if (convertView == null) {
            viewHoder = new HomeViewHoder();
            convertView = View.inflate(mContext, R.layout.item_listview_activity_country, null);
            viewHoder.iv_litem_listview_activity_list = (ImageView) convertView.findViewById(R.id.iv_litem_listview_activity_country);
            viewHoder.tv_item_listview_activity_list_title = (TextView) convertView.findViewById(R.id.tv_item_listview_activity_country_title);
            viewHoder.tv_item_listview_activity_list_price = (TextView) convertView.findViewById(R.id.tv_item_listview_activity_country_price);
            viewHoder.iv_item_lv_activity_list_bu = (ImageView) convertView.findViewById(R.id.iv_item_lv_activity_country_bu);
            viewHoder.iv_item_lv_country_ziying = (ImageView) convertView.findViewById(R.id.iv_item_lv_country_ziying);
            viewHoder.iv_item_lv_activity_list_te = (ImageView) convertView.findViewById(R.id.iv_item_lv_activity_country_te);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (HomeViewHoder) convertView.getTag();
        }

        // The price text goes through Util.getFloat before the currency sign is prefixed.
        viewHoder.tv_item_listview_activity_list_price.setText("￥" + Util.getInstance().getFloat(mProductList.get(position).getPrice()));


        String title = mProductList.get(position).getTitle();
        String product_type = mProductList.get(position).getProduct_type();
        String is_have_subsidy = mProductList.get(position).getIs_have_subsidy();

        // product_type must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException. A type outside 0 to 2 leaves the badges and title as the recycled
        // row had them.
        switch (Integer.valueOf(product_type)){
            case 0://自营
                viewHoder.iv_item_lv_country_ziying.setVisibility(View.VISIBLE);
                // Type 0 shows the ziying badge and pads the title with four leading tabs. The
                // other types set the title without padding.
                viewHoder.tv_item_listview_activity_list_title.setText("\t\t\t\t" + title);
                viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.VISIBLE);
                viewHoder.iv_item_lv_activity_list_te.setVisibility(View.GONE);
                break;
            case 1://国头特产
                viewHoder.iv_item_lv_country_ziying.setVisibility(View.GONE);
                viewHoder.tv_item_listview_activity_list_title.setText(title);
                // Type 1 always shows te, and shows bu only when is_have_subsidy is "1".
                // is_have_subsidy must be non-null here.
                if(is_have_subsidy.equals("1")){
                    viewHoder.iv_item_lv_activity_list_te.setVisibility(View.VISIBLE);
                    viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.VISIBLE);
                }else{
                    viewHoder.iv_item_lv_activity_list_te.setVisibility(View.VISIBLE);
                    viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.GONE);
                }
                break;
            case 2:
                viewHoder.iv_item_lv_country_ziying.setVisibility(View.GONE);
                viewHoder.tv_item_listview_activity_list_title.setText(title);
                // Type 2 keeps te hidden, and bu follows the subsidy flag the same way as in type
                // 1.
                if(is_have_subsidy.equals("1")){
                    viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.VISIBLE);
                    viewHoder.iv_item_lv_activity_list_te.setVisibility(View.GONE);
                }else{
                    viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.GONE);
                    viewHoder.iv_item_lv_activity_list_te.setVisibility(View.GONE);
                }
                break;
        }


        // GlideRoundTransform gets 10 as its radius argument, as in ChildOrderAdapter.
        Glide.with(mContext)
                .load(mProductList.get(position).getThumb())
                .transform(new GlideRoundTransform(mContext, 10))
                .into(viewHoder.iv_litem_listview_activity_list);

        return convertView;
    }

    /**
     * Caches one row's views, so findViewById runs only when a row is inflated.
     */
    class HomeViewHoder {
        ImageView iv_litem_listview_activity_list;
        TextView tv_item_listview_activity_list_title, tv_item_listview_activity_list_price;
        ImageView iv_item_lv_activity_list_bu,iv_item_lv_country_ziying;
        ImageView iv_item_lv_activity_list_te;

    }
}
