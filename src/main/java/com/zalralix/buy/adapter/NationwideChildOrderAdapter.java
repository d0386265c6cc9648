/*
 * Renders the sub-orders of one nationwide order: each row shows the first product's thumbnail,
 * the total product count and total price, plus an action button. The parent order's status and
 * number and the shared VolleryUtils are fixed at construction. The status picks the button's
 * role, and the sub-order's own confirm flag and logistic status refine it. Clicks either post a
 * confirm-receipt request through VolleryUtils or open OrderPaymentActivity for the parent order.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalralix.buy.R;
import com.zalralix.buy.activity.OrderPaymentActivity;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.NationwideOrder;
import com.zalralix.buy.entity.ProductInfo;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NationwideChildOrderAdapter extends MyAdapter {
	private List<NationwideOrder.orderChild> lists;
	private Context mContext;
	/**
	 * Status of the parent order, shared by all rows; 1 is in progress and 2 is awaiting payment,
	 * as the switch below labels them.
	 */
	private int orderStatus;
	private String orderId;
	private VolleryUtils volleryUtils;
	public NationwideChildOrderAdapter(Context mContext,
			List<NationwideOrder.orderChild> lists, int orderStatus, String orderId,VolleryUtils volleryUtils) {
		super(mContext);
		this.mContext = mContext;
		this.lists = lists;
		this.orderStatus = orderStatus;
		this.orderId = orderId;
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
		return R.layout.item_nationwide_child_order;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
		ImageView img_item_nationwide_child_order_icon = holder.obtainView(
				convertView, R.id.img_item_nationwide_child_order_icon);
		TextView tv_item_nationwide_child_order_product_num = holder
				.obtainView(convertView,
						R.id.tv_item_nationwide_child_order_product_num);
		TextView tv_item_nationwide_child_order_product_price = holder
				.obtainView(convertView,
						R.id.tv_item_nationwide_child_order_product_price);
		final Button btn_item_nationwide_child_order = holder.obtainView(convertView,
				R.id.btn_item_nationwide_child_order);
		// Read once and captured by the click listener, so the decision made at click time uses
		// the value from when the row was bound.
		final int is_can_confirm = lists.get(position).getIs_can_confirm();
		
		// 按订单状态设置子订单按钮
		switch (orderStatus) {
		case 1://进行中
			btn_item_nationwide_child_order.setVisibility(View.VISIBLE);
			// A zero flag greys the button, but the button stays clickable; a click then only
			// shows the CONFIRM_ORDER toast.
			if(is_can_confirm==0){
				btn_item_nationwide_child_order.setBackgroundResource(R.drawable.shape_btn_grey);
			}else{
				btn_item_nationwide_child_order.setBackgroundResource(R.drawable.shape_btn_blue_bg);
			}
			final int logistic_status = lists.get(position).getLogistic_status();
			
			// Logistic statuses 0, 1 and 3 hide the button again, so only status 2 offers confirm
			// receipt; for example, an in-progress sub-order with logistic status 2 and
			// is_can_confirm 1 shows a blue button that posts the request.
			switch (logistic_status) {
			case 0:
				btn_item_nationwide_child_order.setVisibility(View.GONE);
				break;
			case 1:
				btn_item_nationwide_child_order.setVisibility(View.GONE);
				break;
			case 2:
				btn_item_nationwide_child_order.setText("确认收货");
				btn_item_nationwide_child_order.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(is_can_confirm==0){
							Util.getInstance().showToastR(mContext, R.string.CONFIRM_ORDER);
						}else{
							Map<String, String> params = new HashMap<String, String>();
							params.put("order_number", orderId);
							params.put("sub_order_number",
									lists.get(position).getSub_order_number());
							// The request is tagged 3002 and carries both the parent order number
							// and this sub-order's number.
							volleryUtils.postNetValues(mContext,
									Constants.CONFIRM_TAKE, params, 3002);
						}
					}
				});
				break;
			case 3:
				btn_item_nationwide_child_order.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			break;
		case 2://待支付
			btn_item_nationwide_child_order.setVisibility(View.VISIBLE);
			btn_item_nationwide_child_order
					.setBackgroundResource(R.drawable.shape_btn_blue_bg);
			// Payment targets the whole parent order, since only orderId goes into the bundle,
			// whichever sub-order row was tapped.
			btn_item_nationwide_child_order.setText("去支付");
			btn_item_nationwide_child_order
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent mIntent = new Intent(mContext,
									OrderPaymentActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("orderId", orderId);
							mIntent.putExtra("bundle", bundle);
							mContext.startActivity(mIntent);
						}
					});
			break;
		// Statuses 3, 4 and 5 hide the button; any other value leaves its visibility as the view
		// last had it.
		case 3:
			btn_item_nationwide_child_order.setVisibility(View.GONE);
			break;
		case 4:
			btn_item_nationwide_child_order.setVisibility(View.GONE);
			break;
		case 5:
			btn_item_nationwide_child_order.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// Only the first product's thumbnail is shown; if that image fails to load, the
		// mine_touxiang drawable is shown instead.
		if(lists.get(position).getProduct_info()!=null){
			Glide.with(mContext).load(lists.get(position).getProduct_info().get(0).getThumb()).error(R.drawable.mine_touxiang).into(img_item_nationwide_child_order_icon);
		}

		tv_item_nationwide_child_order_product_num.setText("商品数量:"
				+ lists.get(position).getProduct_totle_num());
		tv_item_nationwide_child_order_product_price.setText("商品总价:¥"
				+ Util.getFloat(lists.get(position).getProduct_totle_price()));
		return convertView;
	}

}
