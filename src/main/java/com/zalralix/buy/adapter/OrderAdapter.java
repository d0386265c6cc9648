/*
 * Shows the signed-in user's orders as list rows. Each row gets a status label and an optional
 * action button, a nested list of its products and the amount actually paid. The cancel and
 * confirm-receipt buttons open a dialog and then post a request through one shared VolleryUtils,
 * tagged with request code 1007 for cancel or 1008 for confirm. Replies come back to
 * onNetValuesFinished, which uses the row position stored when the button was tapped to update or
 * remove that order. After that it asks the list to redraw.
 */
package com.zalralix.buy.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralix.buy.R;
import com.zalralix.buy.activity.OrderDetailActivty;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.ExamineOrder;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.FenAndYuan;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * [个人中心的订单列表适配器]
 */
public class OrderAdapter extends MyAdapter implements INetValuesListen {

    private Context mContext;
    /**
     * Reassigned at the start of every getView call and read only inside that same call; the click
     * listeners never use it.
     */
    private TextView tv_item_order;
    private TextView tv_iterm_order_confim;
    /**
     * One request helper for the whole adapter. The constructor registers the adapter as its
     * listener, so every cancel and confirm reply arrives in onNetValuesFinished.
     */
    private VolleryUtils volleryUtils = new VolleryUtils();

    private List<ExamineOrder.order> lists = new ArrayList<ExamineOrder.order>();
    /**
     * Set when the cancel button is tapped, before the dialog opens, and read in
     * onNetValuesFinished for request code 1007 to find which order to mark as cancelled.
     */
    private int mCanclePosition;
    /**
     * Set when the confirm button is tapped and read for request code 1008 to find which order to
     * remove.
     */
    private int mConfimPosition;

    public OrderAdapter(Context context) {
        super(context);
        mContext = context;
        volleryUtils.setNetValuesListen(this);
    }

    public List<ExamineOrder.order> getLists() {
        return lists;
    }

    /**
     * Keeps the caller's list object itself, so the removals and status changes made in
     * onNetValuesFinished also show up in the caller's list.
     */
    public void setLists(List<ExamineOrder.order> products) {
        this.lists = products;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Guards only getItem against a null list; getCount calls lists.size() directly.
        return lists != null ? lists.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_order;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        RelativeLayout rl_item_order_title = holder.obtainView(convertView, R.id.rl_item_order_title);
        TextView tv_item_order_num = holder.obtainView(convertView, R.id.tv_item_order_num);
        MyListView lv_item_order_list = holder.obtainView(convertView, R.id.lv_item_order_list);
        tv_item_order = holder.obtainView(convertView, R.id.tv_item_order);
        TextView tv_item_order_amount_real_pay = holder.obtainView(convertView, R.id.tv_item_order_amount_real_pay);

        tv_item_order_num.setText(lists.get(position).getSub_order_number());

        tv_iterm_order_confim = holder.obtainView(convertView, R.id.tv_iterm_order_confim);
        String order_status_name = lists.get(position).getLogistic_status();
        final String order_status = lists.get(position).getOrder_status();
        final String order_number = lists.get(position).getOrder_number();
        final String sub_order_number = lists.get(position).getSub_order_number();
        // An order_status of "1" means the order is active and its logistic status picks the
        // label; any other value, such as the "2" set after a successful cancel, shows "已取消" with
        // no button.
        if (order_status.trim().equals("1")) {
            // Maps logistic status to label and button: "1" received with no button, "2" awaiting
            // shipment with a cancel button, "3" awaiting shipment with no button, "4" not
            // received with a confirm button. Any other value leaves the label and button as they
            // already were.
            switch (order_status_name) {
                case "1":
                    tv_item_order.setText("已收货");
                    tv_iterm_order_confim.setVisibility(View.INVISIBLE);
                    break;
                case "2":
                    tv_item_order.setText("待发货");
                    tv_iterm_order_confim.setVisibility(View.VISIBLE);
                    tv_iterm_order_confim.setText("取消订单");
                    tv_iterm_order_confim.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Stored when the button is tapped rather than when the dialog is
                            // confirmed. The reply handler reads it later to know which row to
                            // change.
                            mCanclePosition = position;
                            new AlertDialog.Builder(mContext)
                                    .setTitle("是否确认取消订单?")
                                    .setPositiveButton(
                                            "确定", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface arg0,
                                                                    int arg1) {

                                                    Map<String, String> param = new HashMap<>();
                                                    param.put("order_number",
                                                            order_number);
                                                    param.put("sub_order_number",
                                                            sub_order_number);
                                                    // Only the cancel request sends order_type, fixed at
                                                    // "2"; the confirm-receipt request further down
                                                    // leaves it out.
                                                    param.put("order_type", "2");
                                                    // Request code 1007 tells onNetValuesFinished that
                                                    // this reply belongs to a cancel.
                                                    volleryUtils.postNetValues(mContext,
                                                            Constants.CANCLE_ORDER, param, 1007);
                                                }
                                            })
                                    .setNegativeButton("取消", null).show();

                        }
                    });
                    break;
                case "3":
                    tv_item_order.setText("待发货");
                    tv_iterm_order_confim.setVisibility(View.INVISIBLE);
                    break;
                case "4":
                    tv_iterm_order_confim.setVisibility(View.VISIBLE);
                    tv_iterm_order_confim.setText("确认收货");
                    tv_item_order.setText("未收货");
                    tv_iterm_order_confim.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Same pattern as cancel: the position is kept so that a successful
                            // reply can remove this row.
                            mConfimPosition = position;
                            new AlertDialog.Builder(mContext)
                                    .setTitle("是否确认收货?")
                                    .setPositiveButton(
                                            "确定", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface arg0,
                                                                    int arg1) {

                                                    Map<String, String> param = new HashMap<>();
                                                    param.put("order_number",
                                                            order_number);
                                                    param.put("sub_order_number",
                                                            sub_order_number);
                                                    // Request code 1008 routes the reply to the branch
                                                    // that removes the row.
                                                    volleryUtils.postNetValues(mContext,
                                                            Constants.CONFIM_RECEIPT, param, 1008);
                                                }
                                            })
                                    .setNegativeButton("取消", null).show();
                        }
                    });
                // Case "4" has no break of its own, so it continues into this branch, which does
                // nothing more.
                default:
                    break;
            }
        } else {
            tv_item_order.setText("已取消");
            tv_iterm_order_confim.setVisibility(View.INVISIBLE);
        }

        float sum_money = lists.get(position).getSum_money();
        String product_num = lists.get(position).getProduct_num();
        // A new ChildOrderAdapter is built on every bind, taking this order's total and product
        // count, and is given the order's products for the nested MyListView.
        ChildOrderAdapter mAdapter = new ChildOrderAdapter(mContext, sum_money, product_num);
        mAdapter.setLists(lists.get(position).getProducts());
        lv_item_order_list.setAdapter(mAdapter);

        // Tapping the title opens OrderDetailActivty. The order number, sub-order number and
        // status captured at bind time go into a Bundle stored under the extra key "bundle".
        rl_item_order_title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("order_number", order_number);
                bundle.putString("sub_order_number", sub_order_number);
                bundle.putString("order_status", order_status);
                Intent mIntent = new Intent(mContext, OrderDetailActivty.class);
                mIntent.putExtra("bundle", bundle);
                mContext.startActivity(mIntent);
            }
        });

        // Shows the real amount paid, prefixed with the fullwidth currency sign, after passing it
        // through FenAndYuan.fromFenToYuan.
        tv_item_order_amount_real_pay.setText("\uffe5"
                + FenAndYuan.fromFenToYuan(lists.get(position).getReal_sum_money()));
        return convertView;
    }

    /**
     * Changes nothing unless Util.getData returns true for the reply. The request code then picks
     * the action.
     */
    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        if (Util.getInstance().getData(mContext, result, volleryUtils)) {
            if (requstCode == 1008) {
                // A confirmed order is removed by the stored position, and
                // notifyDataSetInvalidated redraws the whole list.
                lists.remove(mConfimPosition);
                notifyDataSetInvalidated();
            } else if (requstCode == 1007) {
                Toast.makeText(mContext, "取消订单成功", Toast.LENGTH_SHORT).show();
                // For example, if row 3 was cancelled, its status becomes "2". On the redraw,
                // getView takes the else branch for row 3, shows "已取消" and hides its button.
                lists.get(mCanclePosition).setOrder_status("2");
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Connection codes and network errors are ignored, so after a failed request the row stays as
     * it was.
     */
    @Override
    public void connectCode(int coonectCode) {
    }

    @Override
    public void onNetError(String errorCode) {
    }
}
