/*
 * Shows the products of one order as list rows. Each row has a thumbnail loaded with Glide, the
 * title, the unit price converted by FenAndYuan, the quantity, and up to three badge icons chosen
 * by the item's is_seller and product_type. The Glide call uses mContext, which comes from
 * MyAdapter because this class declares no such field.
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
import com.zalralix.buy.entity.OrderDetail;
import com.zalralix.buy.util.FenAndYuan;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends MyAdapter {

    private List<OrderDetail.OrderInfo> list = new ArrayList<>();

    public OrderDetailAdapter(Context mContext) {
        super(mContext);
    }

    public List<OrderDetail.OrderInfo> getList() {
        return list;
    }

    public void setList(List<OrderDetail.OrderInfo> list) {
        // Keeps the given list reference. Passing null is allowed, since getCount then reports
        // zero rows.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the OrderInfo; callers that want the data must index
        // getList().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_orderdetail_lv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // Looks each view up on convertView directly instead of through holder.obtainView, so
        // every bind repeats these lookups.
        ImageView iv_activity_order_detail = (ImageView) convertView.findViewById(R.id.iv_activity_order_detail);
        TextView tv_activity_order_product_title = (TextView) convertView.findViewById(R.id.tv_activity_order_product_title);
        TextView tv_activity_order_product_price = (TextView) convertView.findViewById(R.id.tv_activity_order_product_price);
        TextView tv_activity_order_product_number = (TextView) convertView.findViewById(R.id.tv_activity_order_product_number);
        ImageView iv_item_orderdetail_lv_ben = (ImageView) convertView.findViewById(R.id.iv_item_orderdetail_lv_ben);
        ImageView iv_item_orderdetail_lv_bu = (ImageView) convertView.findViewById(R.id.iv_item_orderdetail_lv_bu);
        ImageView iv_item_orderdetail_lv_te = (ImageView) convertView.findViewById(R.id.iv_item_orderdetail_lv_te);

        // Shows the "te" badge only when is_seller equals "1" and hides it for any other value. A
        // null is_seller throws here.
        if (list.get(position).getIs_seller().equals("1")) {
            iv_item_orderdetail_lv_te.setVisibility(View.VISIBLE);
        } else {
            iv_item_orderdetail_lv_te.setVisibility(View.GONE);
        }
        String product_type = list.get(position).getProduct_type();
        // Product type "1" shows both the "ben" and "bu" badges, "2" shows only "bu" and "3" shows
        // only "ben". Any other type leaves both badges as the recycled row had them.
        switch (product_type) {
            case "1":
                iv_item_orderdetail_lv_ben.setVisibility(View.VISIBLE);
                iv_item_orderdetail_lv_bu.setVisibility(View.VISIBLE);
                break;
            case "2":
                iv_item_orderdetail_lv_ben.setVisibility(View.GONE);
                iv_item_orderdetail_lv_bu.setVisibility(View.VISIBLE);
                break;
            case "3":
                iv_item_orderdetail_lv_ben.setVisibility(View.VISIBLE);
                iv_item_orderdetail_lv_bu.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // thumbnail(0.1f) makes Glide show a copy at a tenth of the size first, while the full
        // image for this row's thumb URL loads.
        Glide.with(mContext)
                .load(list.get(position).getThumb())
                .thumbnail(0.1f)
                .into(iv_activity_order_detail);

        tv_activity_order_product_title.setText(list.get(position).getTitle());
        // The price passes through FenAndYuan.fromFenToYuan and is shown after the "商品价格:" prefix
        // and the currency sign.
        tv_activity_order_product_price.setText("商品价格:\uffe5" + FenAndYuan.fromFenToYuan(list.get(position).getPrice()));
        tv_activity_order_product_number.setText("X" + list.get(position).getNum());
        return convertView;
    }
}
