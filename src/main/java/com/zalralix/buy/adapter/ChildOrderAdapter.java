/*
 * Shows an order as a single summary row: the first child entry's thumbnail with rounded corners,
 * plus a product count and a total price that are given once to the constructor. Only the
 * thumbnail comes from lists. The count and price text never read it.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.ExamineOrder;
import com.zalralix.buy.util.FenAndYuan;
import com.zalralix.buy.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class ChildOrderAdapter  extends MyAdapter{

    private Context mContext;
    private List<ExamineOrder.orderChild> lists = new ArrayList<>();
    /**
     * The total price as passed in. It is rendered through FenAndYuan.fromFenToYuan in getView.
     */
    private float mSum_money;
    /**
     * The product count is kept as a String and concatenated into the label as is.
     */
    private String mProduct_num;

    public ChildOrderAdapter(Context mContext, float sum_money, String product_num) {
        super(mContext);
        this.mContext = mContext;
        mSum_money = sum_money;
        mProduct_num = product_num;
    }

    public List<ExamineOrder.orderChild> getLists() {
        return lists;
    }

    public void setLists(List<ExamineOrder.orderChild> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // Fixed at one row however many children lists holds, so the order always renders as one
        // summary line.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_child_order;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ImageView img_item_child_order_icon = (ImageView) holder.obtainView(convertView,R.id.img_item_child_order_icon);
        TextView tv_item_child_order_product_num = (TextView)holder.obtainView(convertView,R.id.tv_item_child_order_product_num);
        TextView tv_item_child_order_product_price = (TextView)holder.obtainView(convertView,R.id.tv_item_child_order_product_price);
        Button button = (Button) holder.obtainView(convertView,R.id.btn_item_child_order);

        // Only element 0 is read, so setLists must be given a non-empty list before the row is
        // drawn. An empty list throws IndexOutOfBoundsException here. GlideRoundTransform receives
        // 10 as its radius argument.
        Glide.with(mContext)
                .load(lists.get(0).getThumb())
                .transform(new GlideRoundTransform(mContext,10))
                .into(img_item_child_order_icon);

        // For example, an mProduct_num of "3" gives "商品数量:x3件".
        tv_item_child_order_product_num.setText("商品数量:x"+mProduct_num+"件");
        tv_item_child_order_product_price.setText("商品总价:￥" + FenAndYuan.fromFenToYuan(mSum_money));


        return convertView;
    }
}
