/*
 * Builds the order submission screen with one row per shop group in stockList. Each row reads the
 * group's shop_info for the seller name, item count, total price, invoice text and logistics fee.
 * It also builds a new SubmitDirectProductAdapter for the group's products and binds it to the
 * row's embedded MyListView. Shop ids below 1000 show a seller icon, the tip text, the invoice box
 * and the weight box, and larger ids hide them. Tapping the invoice box starts
 * SubmitInvoiceActivity for a result with request code 1001 and the row position, and the host
 * Activity applies the reply.
 */
package com.zalralix.buy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.activity.SubmitInvoiceActivity;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.SubmitOrder;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.view.MyListView;

import java.util.List;

public class SubmitOrderAdapter extends MyAdapter {

    /**
     * Null until setmProductList runs; getCount reads it directly, so that call must come before
     * the list is bound.
     */
    private List<SubmitOrder.listData> stockList;
    private Context mContext;

    public SubmitOrderAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public void setmProductList(List<SubmitOrder.listData> stockList) {
        this.stockList = stockList;

        // Logs the whole list at error level on each update by calling toString on it.
        Log.e("打印订单提交界面适配器数据源-----》", stockList.toString());

        // Uses notifyDataSetInvalidated, unlike the product adapter, which calls
        // notifyDataSetChanged.
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return stockList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the shop group.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_order_submit;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        //卖家类型
        TextView tv_activity_order_owner_saler_type = holder.obtainView(convertView, R.id.tv_activity_order_owner_saler_type);
        //卖家商品的ListView列表
        MyListView lv_activity_order_owner_submit = holder.obtainView(convertView, R.id.lv_activity_order_owner_submit);
        //共（）件商品
        TextView tv_activity_order_submit_owner_totalnum = holder.obtainView(convertView, R.id.tv_activity_order_submit_owner_totalnum);
        //总计金额
        TextView tv_activity_order_submit_owner_totalprice = holder.obtainView(convertView, R.id.tv_activity_order_submit_owner_totalprice);
        //买家备注
        EditText et_item_order_submit_remark = holder.obtainView(convertView, R.id.et_item_order_submit_remark);
        //运费折单显示
        TextView tv_activity_order_submit_translate_owner_weight = holder.obtainView(convertView, R.id.tv_activity_order_submit_translate_owner_weight);
        //运费折单情况布局容器
        RelativeLayout rl_activity_order_submit_weight = holder.obtainView(convertView, R.id.rl_activity_order_submit_weight);
        //运费折单提升文案
        TextView tv_activity_order_submit_tips = holder.obtainView(convertView, R.id.tv_activity_order_submit_tips);
        //运费折单显示金额
        TextView tv_activity_order_submit_translate_owner_price = holder.obtainView(convertView, R.id.tv_activity_order_submit_translate_owner_price);
        //发票容器布局
        RelativeLayout rl_activity_order_owner_bill = holder.obtainView(convertView, R.id.rl_activity_order_owner_bill);
        //发票信息
        TextView tv_activity_order_submit_owner_bill = holder.obtainView(convertView, R.id.tv_activity_order_submit_owner_bill);

        //设置卖家名称
        tv_activity_order_owner_saler_type.setText(stockList.get(position).getShop_info().getName());


        // 装配数据源
        SubmitDirectProductAdapter mAdapter = new SubmitDirectProductAdapter(mContext);
        // Builds a log line from the group and its product list each time the row is bound.
        Log.e("打印提交订单页面商品列表数据。。。", stockList.get(position) + "--------" + stockList.get(position).getLists().toString());
        // A fresh product adapter is created on every bind of this row, so the nested product rows
        // are rebuilt each time; it receives the group's product list and its shop id.
        mAdapter.setmProductList(stockList.get(position).getLists(), stockList.get(position).getShop_info().getShop_id());
        // 设置适配器
        lv_activity_order_owner_submit.setAdapter(mAdapter);
        //设置共件商品
        tv_activity_order_submit_owner_totalnum.setText(stockList.get(position).getShop_info().getSum_buy_num() + "件");
        //设置总计金额
        tv_activity_order_submit_owner_totalprice.setText("¥" + Util.getFloat(stockList.get(position).getShop_info().getSum_price()));
        //设置发票类型
        tv_activity_order_submit_owner_bill.setText(stockList.get(position).getShop_info().getInvoiceInformation());

        // 设置运费折单金额
        tv_activity_order_submit_translate_owner_price.setText("¥" + Util.getFloat(stockList.get(position).getShop_info().getLogistics_fee()));

        //给发票容器添加点击事件，跳转至发票页面
        rl_activity_order_owner_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                Bundle bundle = new Bundle();
                // Invoice type and content are both sent as 2 and the title as empty; the position
                // lets the result be matched to this shop row.
                bundle.putInt("invoice_type", 2);
                bundle.putInt("invoice_content", 2);
                bundle.putInt("position", position);
                bundle.putString("invoice_title", "");
                mIntent.putExtras(bundle);
                // The context is cast to Activity for startActivityForResult, so the host must be
                // an Activity; the result comes back under request code 1001.
                mIntent.setClass(mContext, SubmitInvoiceActivity.class);
                ((Activity) mContext).startActivityForResult(mIntent, 1001);
            }
        });
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here from its
        // minimum size before the drawable is attached.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.owner_seller);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        //当shop_id小于1000时，标识为云仓自营商城
        if (Integer.valueOf(stockList.get(position).getShop_info().getShop_id()) < 1000) {
            //显示运费折单与提示

            tv_activity_order_owner_saler_type.setCompoundDrawables(drawable, null, null, null);
            // Runs when shop_id parses to below 1000, for example "25"; an id of "1024" takes the
            // else branch, and a non-numeric id throws NumberFormatException at the parse.
            tv_activity_order_submit_tips.setText(mContext.getResources().getString(R.string.ORDER_SUBMIT_OWNER_TIPS));
            tv_activity_order_submit_tips.setVisibility(View.VISIBLE);
            rl_activity_order_owner_bill.setVisibility(View.VISIBLE);
            // The weight box and its total weight text are shown only in this branch.
            rl_activity_order_submit_weight.setVisibility(View.VISIBLE);
            // 设置共重量
            tv_activity_order_submit_translate_owner_weight.setText(stockList.get(position).getShop_info().getSum_weight() + "公斤");

        } else {
            // The icon is cleared here so that a reused row from a shop below 1000 does not keep
            // it.
            tv_activity_order_owner_saler_type.setCompoundDrawables(null, null, null, null);
            //隐藏运费折单
            tv_activity_order_submit_tips.setVisibility(View.GONE);
            // The text is set after the view is hidden, so it stays unseen until the view is shown
            // again.
            tv_activity_order_submit_tips.setText(mContext.getResources().getString(R.string.ORDER_SUBMIT_SELLER_TIPS));
            rl_activity_order_owner_bill.setVisibility(View.GONE);
            rl_activity_order_submit_weight.setVisibility(View.GONE);
        }

        return convertView;
    }


}
