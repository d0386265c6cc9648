/*
 * Lists sales orders in the personal center, one row per ExamineOrder.order. Each row shows the
 * sub-order number, product count, total and paid amounts, and the first product's thumbnail.
 * Tapping the title opens LocalOrderDetailActivty. When the adapter is built with state 1, each
 * row also gets a confirm-receipt button. That button posts through its own VolleryUtils with
 * request code 1005 and, on success, removes the order and refreshes the list.
 */
package com.zalralix.buy.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalralix.buy.R;
import com.zalralix.buy.activity.LocalOrderDetailActivty;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.ExamineOrder;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.FenAndYuan;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * [个人中心-销售订单适配器]
 */
public class SalesOrderAdapter extends MyAdapter {

    private Context mContext;
    /**
     * Fixed when the adapter is built. Only the value 1 adds the confirm-receipt button to rows.
     */
    private int mState;
    /**
     * Reassigned to the current row's view in every getView call and used only within that call.
     */
    private TextView tv_iterm_sales_order_confim;
    private List<ExamineOrder.order> lists = new ArrayList<ExamineOrder.order>();

    public SalesOrderAdapter(Context context, int state) {
        super(context);
        mContext = context;
        mState = state;
    }

    public List<ExamineOrder.order> getLists() {
        return lists;
    }

    public void setLists(List<ExamineOrder.order> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position rather than the order object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int itemLayoutRes() {

        return R.layout.item_sales_order;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {

        RelativeLayout rl_item_sales_order_title = holder.obtainView(convertView, R.id.rl_item_sales_order_title);

        TextView tv_item_sales_order_num = holder.obtainView(convertView, R.id.tv_item_sales_order_num);
        ImageView img_item_sales_order_icon = holder.obtainView(convertView, R.id.img_item_sales_order_icon);
        TextView tv_item_sales_order_product_size = holder.obtainView(convertView, R.id.tv_item_sales_order_product_size);
        TextView tv_item_sales_order_commodity_price = holder.obtainView(convertView, R.id.tv_item_sales_order_commodity_price);
        TextView tv_item_sales_order_amount_real_pay = holder.obtainView(convertView, R.id.tv_item_sales_order_amount_real_pay);
        tv_iterm_sales_order_confim = holder.obtainView(convertView, R.id.tv_iterm_sales_order_confim);

        final String order_number = lists.get(position).getOrder_number();
        final String sub_order_number = lists.get(position).getSub_order_number();
        final String order_status = lists.get(position).getOrder_status();

        tv_item_sales_order_num.setText(lists.get(position).getSub_order_number());
        tv_item_sales_order_product_size.setText("商品数量:" + lists.get(position).getProduct_num());
        // Both amounts go through FenAndYuan.fromFenToYuan. The total follows the "商品总价:" prefix,
        // and the paid amount has only the currency sign.
        tv_item_sales_order_commodity_price.setText("商品总价:\uffe5"
                + FenAndYuan.fromFenToYuan(lists.get(position).getSum_money()));
        tv_item_sales_order_amount_real_pay.setText("\uffe5"
                + FenAndYuan.fromFenToYuan(lists.get(position).getReal_sum_money()));

        // Uses the first product's thumb as the row icon, so each order must have at least one
        // product or get(0) throws.
        Glide.with(mContext)
                .load(lists.get(position).getProducts().get(0).getThumb())
                .thumbnail(0.1f)
                .into(img_item_sales_order_icon);


        // order_number and sub_order_number are read from lists again when tapped, but
        // order_status is the value captured at bind time. All three go into a Bundle under the
        // extra key "bundle".
        rl_item_sales_order_title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("order_number", lists.get(position).getOrder_number());
                bundle.putString("sub_order_number", lists.get(position).getSub_order_number());
                bundle.putString("order_status", order_status);
                Intent intent = new Intent(mContext, LocalOrderDetailActivty.class);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);

            }
        });
        // With any state other than 1 this block is skipped, and the button keeps whatever
        // visibility the layout or the recycled row gave it.
        if (mState == 1) {
            tv_iterm_sales_order_confim.setVisibility(View.VISIBLE);
            tv_iterm_sales_order_confim.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The order object, not its index, is taken at tap time, so the later removal
                    // targets this order even if rows have shifted in the meantime.
                    final ExamineOrder.order order = lists.get(position);
                    new AlertDialog.Builder(mContext)
                            .setTitle("是否确认收货?")
                            .setPositiveButton(
                                    "确定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface arg0,
                                                            int arg1) {

                                            Map<String, String> param = new HashMap<String, String>();
                                            param.put("order_number",
                                                    order_number);
                                            param.put("sub_order_number",
                                                    sub_order_number);
                                            // order_type "2" is sent along with the order and
                                            // sub-order numbers in the confirm-receipt request.
                                            param.put("order_type", "2");
                                            // Each confirmation creates its own VolleryUtils and
                                            // its own anonymous listener, so several requests in
                                            // flight do not share any reply state.
                                            final VolleryUtils request = new VolleryUtils();
                                            request.setNetValuesListen(new INetValuesListen() {
                                                @Override
                                                public void onNetValuesFinished(String result, int requstCode) {
                                                    // The row is removed only when Util.getData returns
                                                    // true and the reply carries request code 1005.
                                                    if (Util.getInstance().getData(mContext, result, request)
                                                            && requstCode == 1005) {
                                                        // List.remove(Object) drops the first element that
                                                        // equals the captured order, and
                                                        // notifyDataSetChanged then redraws the remaining
                                                        // rows.
                                                        lists.remove(order);
                                                        notifyDataSetChanged();
                                                    }
                                                }

                                                // Connection codes and network errors are ignored,
                                                // so a failed confirmation leaves the order in the
                                                // list.
                                                @Override
                                                public void connectCode(int coonectCode) {
                                                }

                                                @Override
                                                public void onNetError(String errorCode) {
                                                }
                                            });
                                            request.postNetValues(mContext,
                                                    Constants.CONFIM_RECEIPT, param, 1005);
                                        }
                                    })
                            .setNegativeButton("取消", null).show();

                }
            });
        }

        return convertView;
    }
}
