/*
 * Shows search results as list rows, one per KeyProduct held in mSearchlist. Each row gets the
 * seller name, the title, the price converted by FenAndYuan.fromFenToYuan and a Glide-loaded
 * thumbnail. Badge icons are shown or hidden according to the item's product_type, b_type and
 * subsidy_money strings.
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
import com.zalralix.buy.entity.SearchProduct;
import com.zalralix.buy.util.FenAndYuan;

import java.util.ArrayList;
import java.util.List;

public class SearchActivityProductAdapter extends MyAdapter{

    /**
     * Starts empty, so getCount is 0 until a list is set. The setter swaps the reference, so rows
     * reflect the caller's list object, including later changes to it.
     */
    private List<SearchProduct.KeyProduct> mSearchlist = new ArrayList<SearchProduct.KeyProduct>();

    public List<SearchProduct.KeyProduct> getmSearchlist() {
        return mSearchlist;
    }

    public void setmSearchlist(List<SearchProduct.KeyProduct> mSearchlist) {
        this.mSearchlist = mSearchlist;
    }

    public SearchActivityProductAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mSearchlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the product, so callers of getItem get an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_listview_activity_list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView iv_litem_listview_activity_list = holder.obtainView(convertView, R.id.iv_litem_listview_activity_list);
        TextView tv_item_listview_activity_list_title = holder.obtainView(convertView,R.id.tv_item_listview_activity_list_title);
        TextView tv_item_listview_activity_list_price = holder.obtainView(convertView, R.id.tv_item_listview_activity_list_price);
        ImageView iv_item_lv_activity_list_ben = holder.obtainView(convertView, R.id.iv_item_lv_activity_list_ben);
        ImageView iv_item_lv_activity_list_bu = holder.obtainView(convertView, R.id.iv_item_lv_activity_list_bu);
        ImageView iv_item_lv_activity_list_te = holder.obtainView(convertView, R.id.iv_item_lv_activity_list_te);
        ImageView iv_item_lv_country_list_owen_seller = holder.obtainView(convertView, R.id.iv_item_lv_country_list_owen_seller);
        TextView tv_item_listview_activity_list_name = holder.obtainView(convertView,R.id.tv_item_listview_activity_list_name);

        tv_item_listview_activity_list_name.setText("卖家:"+mSearchlist.get(position).getReal_name());
        tv_item_listview_activity_list_title.setText(mSearchlist.get(position).getTitle());

        String product_type = mSearchlist.get(position).getProduct_type();
        String b_type = mSearchlist.get(position).getB_type();
        String subsidy_money =mSearchlist.get(position).getSubsidy_money();
        // Reset to hidden on every bind because row views are reused, so a recycled row would
        // otherwise keep badges from an earlier item. The ben badge is never touched here and
        // keeps whatever the layout gives it.
        iv_item_lv_country_list_owen_seller.setVisibility(View.GONE);
        iv_item_lv_activity_list_bu.setVisibility(View.GONE);
        iv_item_lv_activity_list_te.setVisibility(View.GONE);

        // A switch on a String throws NullPointerException when product_type is null. Any value
        // other than "1" or "3" leaves all three reset badges hidden.
        switch (product_type) {
            case "1":
                // Integer.valueOf throws NumberFormatException on non-numeric text, and values
                // outside 1 to 3 keep the defaults. For example, type "1" with b_type "1" shows
                // the seller and bu badges whatever the subsidy is.
                switch (Integer.valueOf(b_type)) {
                    case 1:
                        iv_item_lv_country_list_owen_seller.setVisibility(View.VISIBLE);
                        iv_item_lv_activity_list_bu.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // This is an exact string compare, so "0.00" or "" counts as a subsidy and
                        // shows the badge.
                        if (subsidy_money.equals("0")){
                            iv_item_lv_activity_list_bu.setVisibility(View.GONE);
                        }else {
                            iv_item_lv_activity_list_bu.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        if (subsidy_money.equals("0")){
                            iv_item_lv_activity_list_bu.setVisibility(View.GONE);
                        }else {
                            iv_item_lv_activity_list_bu.setVisibility(View.VISIBLE);
                        }
                        iv_item_lv_activity_list_te.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            // For type "3" the subsidy controls the te badge rather than the bu badge.
            case "3":
                if (subsidy_money.equals("0")){
                    iv_item_lv_activity_list_te.setVisibility(View.GONE);
                }else {
                    iv_item_lv_activity_list_te.setVisibility(View.VISIBLE);
                }
                break;
        }
        float price = mSearchlist.get(position).getPrice();
        // The price is stored in fen as a float and is converted to yuan for display behind the
        // currency sign.
        tv_item_listview_activity_list_price.setText("￥"+ FenAndYuan.fromFenToYuan(price));
        // thumbnail(0.1f) first shows a tenth-size version while the full image loads.
        Glide.with(mContext).load(mSearchlist.get(position).getThumb()).thumbnail(0.1f).into(iv_litem_listview_activity_list);
        return convertView;
    }
}
