/*
 * Lists the sub-orders of one nationwide order. Each row shows the sub-order number, the seller
 * name and a readable logistics status. A button on the row opens ChildOrderDetailActivity for
 * that sub-order. The sub-order number goes into a Bundle under "childOrderId", and that Bundle
 * goes into the Intent under the "bundle" key, the same wrapping BaseActivity.intentJump uses.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.activity.ChildOrderDetailActivity;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.NationwideOrderDetail;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.VolleryUtils;

import java.util.List;

/**
 * 全网下单主订单的子订单adapter
 */
public class TotalOrderChildOrderAdapter extends MyAdapter implements INetValuesListen {
    private Context mContext;
    /**
     * Held by reference from the constructor; every bind reads the current entry by position.
     */
    private List<NationwideOrderDetail.childOrderItem> lists;
    private VolleryUtils volleryUtils;

    public TotalOrderChildOrderAdapter(Context mContext,List<NationwideOrderDetail.childOrderItem> lists) {
        super(mContext);
        this.mContext=mContext;
        this.lists=lists;
        volleryUtils = new VolleryUtils();
        volleryUtils.setNetValuesListen(this);
    }


    @Override
    public int getCount() {
        return lists.size();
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
        return R.layout.item_nationwide_total_order_child_order;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tv_item_nationwide_total_order_child_order_num=holder.obtainView(convertView, R.id.tv_item_nationwide_total_order_child_order_num);
        TextView tv_item_nationwide_total_order_child_order_check_product=holder.obtainView(convertView, R.id.tv_item_nationwide_total_order_child_order_check_product);
        TextView tv_item_nationwide_total_order_child_order_supplier=holder.obtainView(convertView, R.id.tv_item_nationwide_total_order_child_order_supplier);
        TextView tv_item_nationwide_total_order_child_order_logistics_status=holder.obtainView(convertView, R.id.tv_item_nationwide_total_order_child_order_logistics_status);

        tv_item_nationwide_total_order_child_order_num.setText(lists.get(position).getSub_order_number());
        // Status codes map 0 to 未处理, 1 to 已处理, 2 to 已发货 and 3 to 已收货, so "2" yields 已发货. Any other
        // code leaves the label empty, and that empty text still overwrites whatever a recycled
        // row showed before.
        String string = lists.get(position).getLogistic_info().getLogistic_status();
        String logisticsStatus = "";
        if (string.equals("0")){
            logisticsStatus = "未处理";
        }else if (string.equals("1")){
            logisticsStatus = "已处理";
        }else if (string.equals("2")){
            logisticsStatus = "已发货";
        }else if (string.equals("3")){
            logisticsStatus = "已收货";
        }
        tv_item_nationwide_total_order_child_order_logistics_status.setText(logisticsStatus);
        tv_item_nationwide_total_order_child_order_supplier.setText(lists.get(position).getSeller_name());
        // A new listener is set on every bind, so a recycled view always opens the sub-order at
        // its current position, not the row it was first built for.
        tv_item_nationwide_total_order_child_order_check_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Reading the id back takes two steps: first the "bundle" extra from the Intent,
                // then its "childOrderId" string.
                bundle.putString("childOrderId", lists.get(position).getSub_order_number());
                Intent mIntent = new Intent(mContext, ChildOrderDetailActivity.class);
                mIntent.putExtra("bundle", bundle);
                mContext.startActivity(mIntent);
            }
        });


        return convertView;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {

    }

    @Override
    public void onNetError(String errorCode) {

    }

    @Override
    public void connectCode(int coonectCode) {

    }
}
