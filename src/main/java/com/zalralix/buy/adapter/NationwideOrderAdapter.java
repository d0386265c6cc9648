/*
 * Shows the list of nationwide orders, each row with its order number, an embedded list of
 * sub-orders and the amount actually paid. For every row a new NationwideChildOrderAdapter is
 * built from that order's sub-orders, status and number and handed the shared VolleryUtils, so
 * sub-order buttons post through the same helper. Tapping the title or a sub-order opens a detail
 * screen, chosen by whether the order has exactly one sub-order.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.activity.ChildOrderDetailActivity;
import com.zalralix.buy.activity.OrderDetailActivty;
import com.zalralix.buy.activity.TotalOrderDetailsActivity;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.NationwideOrder;
import com.zalralix.buy.util.LogUtil;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.MyListView;

import java.util.List;

public class NationwideOrderAdapter extends MyAdapter {
	private List<NationwideOrder.order> lists;
	private Context mContext;
	private VolleryUtils volleryUtils;
	public NationwideOrderAdapter(Context mContext, List<NationwideOrder.order> lists,VolleryUtils volleryUtils) {
		super(mContext);
		this.mContext = mContext;
		this.lists = lists;
		this.volleryUtils=volleryUtils;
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
		return R.layout.item_nationwide_order;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent,
			ViewHolder holder) {
		RelativeLayout rl_item_nationwide_order_title = holder.obtainView(
				convertView, R.id.rl_item_nationwide_order_title);// 订单标题跳转按钮
		TextView tv_item_nationwide_order_num = holder.obtainView(convertView,
				R.id.tv_item_nationwide_order_num);// 订单编号
		TextView tv_item_nationwide_order_type = holder.obtainView(convertView,
				R.id.tv_item_nationwide_order_type);// 订单状态

		MyListView lv_item_nationwide_order_list = holder.obtainView(
				convertView, R.id.lv_item_nationwide_order_list);// 子订单列表
		TextView tv_item_nationwide_order_amount_real_pay = holder.obtainView(
				convertView, R.id.tv_item_nationwide_order_amount_real_pay);// 订单实付款

		tv_item_nationwide_order_num.setText(lists.get(position)
				.getOrder_number());// 当前订单编号

		// A fresh child adapter replaces the previous one on each bind, so a recycled row never
		// shows another order's sub-orders.
		NationwideChildOrderAdapter mAdapter = new NationwideChildOrderAdapter(
				mContext, lists.get(position).getSub_order(), lists.get(position)
						.getOrder_status(), lists.get(position)
						.getOrder_number(),volleryUtils);
		lv_item_nationwide_order_list.setAdapter(mAdapter);
		lv_item_nationwide_order_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int childPosition, long id) {
						Bundle bundle;
						Intent mIntent;
						// With exactly one sub-order, the tap opens OrderDetailActivty with the
						// order number, the tapped sub-order's number and its logistic status;
						// with more, ChildOrderDetailActivity receives only the tapped sub-order's
						// number as childOrderId.
						if (lists.get(position).getSub_order().size() == 1) {
							bundle = new Bundle();
							bundle.putString("orderId", lists.get(position)
									.getOrder_number());
							bundle.putString("sub_order_number", lists.get(position).getSub_order().get(childPosition).getSub_order_number());
							bundle.putInt("logistics_status", lists.get(position).getSub_order().get(childPosition)
									.getLogistic_status());
							mIntent = new Intent(mContext,
									OrderDetailActivty.class);
							mIntent.putExtra("bundle", bundle);
						} else {
							bundle = new Bundle();
							bundle.putString("childOrderId", lists.get(position)
									.getSub_order().get(childPosition)
									.getSub_order_number());
							mIntent = new Intent(mContext,
									ChildOrderDetailActivity.class);
							mIntent.putExtra("bundle", bundle);
						}

						mContext.startActivity(mIntent);
					}
				});

		// lists.get(position) is read at click time, so the order opened is whatever sits at that
		// index when the title is tapped.
		rl_item_nationwide_order_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The order number goes into the bundle in both branches, so
				// TotalOrderDetailsActivity, used for orders with several sub-orders, receives
				// only orderId.
				bundle.putString("orderId", lists.get(position).getOrder_number());
				Intent mIntent;
				if (lists.get(position).getSub_order().size() == 1) {
					// An order with a single sub-order skips the total view and goes straight to
					// the same OrderDetailActivty screen a sub-order tap would open, with
					// sub-order 0's number and logistic status.
					bundle.putString("sub_order_number", lists.get(position).getSub_order().get(0).getSub_order_number());
					bundle.putInt("logistics_status",
							lists.get(position).getSub_order().get(0).getLogistic_status());
					LogUtil.i("订单列表中的订单状态", lists.get(position).getSub_order().get(0).getLogistic_status()+"");
					mIntent = new Intent(mContext, OrderDetailActivty.class);
					mIntent.putExtra("bundle", bundle);
				} else {
					mIntent = new Intent(mContext,
							TotalOrderDetailsActivity.class);
					mIntent.putExtra("bundle", bundle);
				}

				mContext.startActivity(mIntent);
			}
		});
		// The real payment sums money, voucher and gold: pay_money 10.5, pay_voucher 2 and
		// pay_gold 3 give 15.5, which is passed through Util.getFloat and prefixed with ¥.
		float parsePayMoney = lists.get(position).getPay_money()+lists.get(position).getPay_voucher();
		tv_item_nationwide_order_amount_real_pay.setText("¥" + Util.getFloat(lists.get(position).getPay_gold()+parsePayMoney));

		return convertView;
	}

}
