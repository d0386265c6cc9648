/*
 * Shows a user's local orders, one row each, with the sub-order number, a status label, an action
 * button, a nested product list and the amount paid. The order_status and logistic status decide
 * the label and whether the button cancels the order or confirms receipt; both actions ask for
 * confirmation in a dialog and then post through VolleryUtils with request code 1007 or 1008.
 * Replies return to onNetValuesFinished, which uses the row position saved when the button was
 * tapped to update the list and refresh the view. Tapping a row's title opens
 * LocalOrderDetailActivty with the order identifiers and status.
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
import com.zalralix.buy.activity.LocalOrderDetailActivty;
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

public class LocalOrderAdapter extends MyAdapter implements INetValuesListen {

    private List<ExamineOrder.order> lists = new ArrayList<>();
    private Context mContext;
    /**
     * One request helper shared by all rows; the constructor makes this adapter its listener, so
     * every reply comes back to onNetValuesFinished.
     */
    private VolleryUtils volleryUtils = new VolleryUtils();
    /**
     * Reassigned on each getView call, so these refer to the views of the most recently bound row.
     */
    private TextView tv_item_order;
    private TextView tv_iterm_order_confim;
    /**
     * Set when a button is tapped, not when the dialog is confirmed; tapping another row's button
     * before the reply arrives replaces the saved position.
     */
    private int mConfimPosition;
    private int mCanclePosition;

    public LocalOrderAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        volleryUtils.setNetValuesListen(this);

    }

    public List<ExamineOrder.order> getLists() {
        return lists;
    }

    public void setLists(List<ExamineOrder.order> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists != null ? lists.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_order;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        RelativeLayout rl_item_order_title = (RelativeLayout) holder.obtainView(convertView, R.id.rl_item_order_title);
        TextView tv_item_order_num = (TextView) holder.obtainView(convertView, R.id.tv_item_order_num);
        MyListView lv_item_order_list = (MyListView) holder.obtainView(convertView, R.id.lv_item_order_list);
        tv_item_order = (TextView) holder.obtainView(convertView, R.id.tv_item_order);
        TextView tv_item_order_amount_real_pay = (TextView) holder.obtainView(convertView, R.id.tv_item_order_amount_real_pay);

        tv_item_order_num.setText(lists.get(position).getSub_order_number());
        tv_iterm_order_confim = (TextView) holder.obtainView(convertView, R.id.tv_iterm_order_confim);

        final String order_status_name = lists.get(position).getLogistic_status();
        final String order_status = lists.get(position).getOrder_status();
        final String order_number = lists.get(position).getOrder_number();
        final String sub_order_number = lists.get(position).getSub_order_number();

        // Any order_status other than "1" after trimming, such as the "2" set after a successful
        // cancel, renders the row as cancelled with the button hidden.
        if (order_status.trim().equals("1")) {//正常订单状态
            // Logistic status picks the label: "1" received, "2" and "3" awaiting shipment with
            // only "2" cancellable, "4" awaiting receipt with a confirm button. Other values leave
            // the label and button as the reused row had them, and a null value throws.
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
                        public void onClick(View view) {
                            mCanclePosition = position;
                            new AlertDialog.Builder(mContext)
                                    .setTitle("是否确认取消订单?")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Map<String, String> param = new HashMap<>();
                                            param.put("order_number", order_number);
                                            param.put("sub_order_number", sub_order_number);
                                            // Request code 1007 marks this reply as a cancellation
                                            // in onNetValuesFinished.
                                            volleryUtils.postNetValues(mContext, Constants.CANCLE_ORDER, param, 1007);
                                        }
                                    }).setNegativeButton("取消", null).show();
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
                        public void onClick(View view) {
                            mConfimPosition = position;
                            new AlertDialog.Builder(mContext)
                                    .setTitle("是否确认收货?")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Map<String, String> param = new HashMap<>();
                                            param.put("order_number", order_number);
                                            param.put("sub_order_number", sub_order_number);
                                            // Request code 1008 marks this reply as a receipt
                                            // confirmation, which removes the row on success.
                                            volleryUtils.postNetValues(mContext, Constants.CONFIM_RECEIPT, param, 1008);
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {//订单被取消
            tv_item_order.setText("已取消");
            tv_iterm_order_confim.setVisibility(View.INVISIBLE);
        }

        //goods List
        float sum_money = lists.get(position).getSum_money();
        String product_num = lists.get(position).getProduct_num();
        // A new child adapter is built on every bind and given this order's total, item count and
        // product list.
        ChildOrderAdapter mAdapter = new ChildOrderAdapter(mContext, sum_money, product_num);
        mAdapter.setLists(lists.get(position).getProducts());
        lv_item_order_list.setAdapter(mAdapter);

        //订单跳转
        rl_item_order_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the three values in a Bundle stored under the extra
                // key "bundle".
                Bundle bundle = new Bundle();
                bundle.putString("order_number", order_number);
                bundle.putString("sub_order_number", sub_order_number);
                bundle.putString("order_status", order_status);
                Intent mIntent = new Intent(mContext, LocalOrderDetailActivty.class);
                mIntent.putExtra("bundle", bundle);
                mContext.startActivity(mIntent);
            }
        });

        tv_item_order_amount_real_pay.setText("￥" + FenAndYuan.fromFenToYuan(lists.get(position).getReal_sum_money()));
        return convertView;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // Nothing changes unless Util's getData check on the reply returns true.
        if (Util.getInstance().getData(mContext, result, volleryUtils)) {
            if (requstCode == 1008) {
                // Removes whatever order sits at the saved index when the reply arrives; for
                // example, confirming row 2 removes the element then at index 2.
                lists.remove(mConfimPosition);
                this.notifyDataSetInvalidated();
            } else if (requstCode == 1007) {
                Toast.makeText(mContext, "取消订单成功", Toast.LENGTH_SHORT).show();
                // Setting status "2" makes the next bind of that row show it as cancelled.
                lists.get(mCanclePosition).setOrder_status("2");
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Errors and connection codes leave the list and the saved positions unchanged.
     */
    @Override
    public void onNetError(String errorCode) {

    }

    @Override
    public void connectCode(int coonectCode) {

    }
}
