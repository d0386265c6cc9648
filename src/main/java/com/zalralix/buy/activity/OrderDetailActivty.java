/*
 * Shows one nationwide order's details and lets the user cancel it, pay for it, confirm receipt or
 * view its logistics. initView reads orderId, sub_order_number and logistics_status from the
 * launching intent, binds the views and posts a detail request with code 1001. onNetValuesFinished
 * fills the screen from that response and sets which rows and buttons show, based on the order
 * status and the logistics status. onClick either opens another screen or posts a cancel or
 * confirm request, and those responses show a toast and close the screen. is_can_confirm is shared
 * between the response handler, which sets it, and the confirm button, which checks it.
 */
package com.zalralix.buy.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.OrderProductAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.NationwideOrderDetail;
import com.zalralix.buy.https.VolleryHttpsUtils;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.LogUtil;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.MyListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Request codes 1001, CANCEL_ORDER and 3002 are how onNetValuesFinished tells the three kinds of
 * responses apart, so a new request needs its own distinct code.
 */
public class OrderDetailActivty extends BaseActivity implements View.OnClickListener {
	private TextView tv_order_detail_order_num;
	private TextView tv_order_detail_order_state;
	private TextView tv_order_detail_supplier;
	private LinearLayout ll_order_detail_time;
	private LinearLayout ll_order_detail_total_status;
	private TextView tv_order_detail_status;
	private LinearLayout ll_order_detail_check;
	private TextView tv_order_detail_buy_time;
	private TextView tv_order_detail_phone;
	private TextView tv_order_detail_name;
	private TextView tv_order_detail_address;
	private TextView tv_order_detail_product_total_amount;
	private TextView tv_order_detail_logistics_cost;
	private TextView tv_order_detail_show;
	private TextView tv_order_detail_vouchers_deduction;
	private TextView tv_order_detail_shopping_currency_deduction;
	private TextView tv_order_detail_shopping_gold_deduction;
	private TextView tv_order_detail_shopping_purchase_deduction;
	private TextView tv_order_detail_actual_payment;
	private RelativeLayout rl_order_detail_total_weight;
	private TextView tv_order_detail_product_total_weight;
	private LinearLayout ll_order_detail_failure_time;
	private LinearLayout ll_order_detail_create_time;
	private LinearLayout ll_order_detail_end_time;
	private TextView tv_order_detail_create_time;
	private TextView tv_order_detail_end_time;
	private TextView tv_order_detail_invoice_head;
	private LinearLayout ll_order_detail_invoice_content;
	private TextView tv_order_detail_invoice_content;
	private LinearLayout ll_order_detail_invoice;
	private TextView tv_activity_nationwide_order_detail_remark;
	private Button btn_order_detail_to_pay;
	private Button btn_order_detail_order_cancel;

	private RelativeLayout rl_order_detail_address;
	private MyListView lv_order_detail_product;
	private Button btn_order_detail_to_confirm;
	
	/**
	 * Sent to the server as order_number in the detail and confirm requests, and passed on to the
	 * payment screen.
	 */
	private String orderId;
	/**
	 * Used for the logistics screen and for the confirm-receipt request.
	 */
	private String sub_order_number;

	/**
	 * Passed to cancelOrder and matched again in onNetValuesFinished to recognise the cancel
	 * response.
	 */
	private static final int CANCEL_ORDER = 110223;
	
	//区分是否可点击确认收货
	private int is_can_confirm;
	//物流状态
	private int logistics_status;
	
	@Override
	public void onClick(View v) {
		// One bundle is built per click, but only the logistics and pay branches put anything in
		// it.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.ll_order_detail_check://查看物流
			bundle.putString("sub_order_number", sub_order_number);
			intentJump(getCurrentActivity(), CheckLogisticsActivity.class,bundle);
			break;
		//取消订单
		case R.id.btn_order_detail_order_cancel:
			// The cancel result comes back through onNetValuesFinished under CANCEL_ORDER, which
			// closes this screen.
			VolleryHttpsUtils.cancelOrder(volleryUtils,getCurrentActivity(),CANCEL_ORDER, orderId);
			break;
		//去付款
		case R.id.btn_order_detail_to_pay:
			bundle.putString("orderId", orderId);
			intentJump(getCurrentActivity(), OrderPaymentActivity.class,bundle);
			// Finishing after the jump lets the payment screen replace this one, so pressing back
			// does not return to a stale unpaid order.
			getCurrentActivity().finish();
			break;
		case R.id.btn_order_detail_to_confirm:
			// is_can_confirm stays at the int default 0 until a detail response sets it, so a tap
			// before the data loads also only shows the toast.
			if (is_can_confirm == 0) {
				Util.getInstance().showToastR(getCurrentActivity(),R.string.CONFIRM_ORDER);
			}else {
			Map<String,String> params = new HashMap<>();
			params.put("order_number", orderId);
			params.put("order_type", "2");
			params.put("sub_order_number", sub_order_number);
			// The result is handled in onNetValuesFinished under code 3002, which closes the
			// screen.
			volleryUtils.postNetValues(mContext, Constants.CONFIRM_TAKE, params, 3002);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected View createSuccessView() {
		View view = View.inflate(getCurrentActivity(), R.layout.activity_nationwide_order_detail, null);
		return view;
	}

	@Override
	public void initView() {
		setTitle(R.string.TITLE_ORDER_DETAIL);
		// The caller must put a nested Bundle under the key "bundle". A missing logistics_status
		// reads as 0 through Bundle.getInt, which later selects the not-yet-shipped text.
		Bundle bundle = getIntent().getExtras().getBundle("bundle");
		orderId = bundle.getString("orderId");
		sub_order_number = bundle.getString("sub_order_number");
		logistics_status = bundle.getInt("logistics_status");
		LogUtil.i("物流信息", logistics_status+"");
		tv_order_detail_order_num = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_order_num);
		tv_order_detail_order_state = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_order_state);
		ll_order_detail_time = (LinearLayout) getLyContentView().findViewById(R.id.ll_order_detail_time);
		ll_order_detail_total_status = (LinearLayout) getLyContentView().findViewById(R.id.ll_order_detail_total_status);
		// Stays hidden unless the response reports order status 1, which makes it visible again.
		ll_order_detail_total_status.setVisibility(View.GONE);
		tv_order_detail_status = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_status);
		ll_order_detail_check = (LinearLayout) getLyContentView().findViewById(R.id.ll_order_detail_check);
		ll_order_detail_check.setOnClickListener(this);
		tv_order_detail_buy_time = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_buy_time);
		tv_order_detail_phone = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_phone);
		tv_order_detail_name = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_name);
		tv_order_detail_address = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_address);
		tv_order_detail_product_total_amount = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_product_total_amount);
		rl_order_detail_total_weight = (RelativeLayout) getLyContentView().findViewById(R.id.rl_order_detail_total_weight);
		tv_order_detail_product_total_weight = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_product_total_weight);
		tv_order_detail_logistics_cost = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_logistics_cost);
		tv_order_detail_show = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_show);
		tv_order_detail_vouchers_deduction = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_vouchers_deduction);
		tv_order_detail_shopping_currency_deduction = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_shopping_currency_deduction);
		tv_order_detail_shopping_gold_deduction = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_shopping_gold_deduction);
		tv_order_detail_shopping_purchase_deduction = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_shopping_purchase_deduction);
		tv_order_detail_actual_payment = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_actual_payment);
		btn_order_detail_to_pay = (Button) getLyContentView().findViewById(R.id.btn_order_detail_to_pay);
		btn_order_detail_order_cancel = (Button) getLyContentView().findViewById(R.id.btn_order_detail_order_cancel);
		rl_order_detail_address = (RelativeLayout) getLyContentView().findViewById(R.id.rl_order_detail_address);
		lv_order_detail_product = (MyListView) getLyContentView().findViewById(R.id.lv_order_detail_product);
		ll_order_detail_failure_time = (LinearLayout) getLyContentView().findViewById(R.id.ll_order_detail_failure_time);
		btn_order_detail_to_confirm = (Button) getLyContentView().findViewById(R.id.btn_order_detail_to_confirm);
		ll_order_detail_create_time = (LinearLayout) getLyContentView().findViewById(R.id.ll_order_detail_create_time);
		tv_order_detail_invoice_head = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_invoice_head);
		ll_order_detail_invoice_content = (LinearLayout) getLyContentView().findViewById(R.id.ll_order_detail_invoice_content);
		tv_order_detail_invoice_content = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_invoice_content);
		ll_order_detail_invoice = (LinearLayout) getLyContentView().findViewById(R.id.ll_order_detail_invoice);
		tv_order_detail_supplier = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_supplier);
		tv_activity_nationwide_order_detail_remark = (TextView) getLyContentView().findViewById(R.id.tv_activity_nationwide_order_detail_remark);
		ll_order_detail_end_time= (LinearLayout) getLyContentView().findViewById(R.id.ll_order_detail_end_time);
		tv_order_detail_create_time = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_create_time);
		tv_order_detail_end_time = (TextView) getLyContentView().findViewById(R.id.tv_order_detail_end_time);
		//去支付
		btn_order_detail_to_pay.setOnClickListener(this);
		//取消
		btn_order_detail_order_cancel.setOnClickListener(this);
		//确认收货
		btn_order_detail_to_confirm.setOnClickListener(this);
		// Sent last because the response writes into every view bound above.
		getData();
	}

	private void getData() {
		Map<String,String> params = new HashMap<>();
		params.put("order_number", orderId);
		params.put("order_type", "2");
		// order_type "2" matches the value sent with the confirm-receipt request.
		volleryUtils.postNetValues(getCurrentActivity(), Constants.GET_NATIONWIDE_DETAIL_ORDER, params, 1001);
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
		// Replaces the shared volleryUtils field, which getData, the click handlers and the
		// response parsing all use.
		this.volleryUtils = volleryUtils;

	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		// Unchecked cast: the type the caller expects must be this class or a supertype, or the
		// cast fails at the call site.
		return (T) this;
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		// Nothing below runs unless Util.getData accepts the result, so every branch assumes a
		// usable response.
		if (Util.getInstance().getData(getCurrentActivity(), result, volleryUtils)) {
			if (requstCode == 1001) {
				LogUtil.i("详细订单信息", result);
				NationwideOrderDetail bean = volleryUtils.getEntity(result, NationwideOrderDetail.class);
				//电话号码
				if (bean.getResponse_data().getMobile().equals("")) {
					tv_order_detail_phone.setText(bean.getResponse_data().getPhone());
				}else {
					tv_order_detail_phone.setText(bean.getResponse_data().getMobile());
				}
				//是否可确认收货   1是可以  0 是不可以
				is_can_confirm =  bean.getResponse_data().getSub_order().get(0).getLogistic_info().getIs_can_confirm();
				tv_order_detail_name.setText(bean.getResponse_data().getUsername());
				tv_order_detail_address.setText(bean.getResponse_data().getAddress());
				//商品总数量
				tv_order_detail_product_total_amount.setText(bean.getResponse_data().getProduct_total_num()+"件");
				//物流费
				tv_order_detail_logistics_cost.setText("¥"+Util.getFloat(bean.getResponse_data().getLogistic_fee()));
				//运币抵扣
				tv_order_detail_vouchers_deduction.setText(Util.getFloat(bean.getResponse_data().getPay_voucher()));
				// The pay_money value fills the currency deduction row.
				tv_order_detail_shopping_currency_deduction.setText("¥"+Util.getFloat(bean.getResponse_data().getPay_money()));
				//运商品总重量
				tv_order_detail_product_total_weight.setText(bean.getResponse_data().getSub_order().get(0).getTotle_weight()+"公斤");
				tv_order_detail_shopping_purchase_deduction.setText("¥"+Util.getFloat(bean.getResponse_data().getPurchase_account()));
				tv_order_detail_shopping_gold_deduction.setText("¥"+Util.getFloat(bean.getResponse_data().getPay_gold()));
				tv_order_detail_actual_payment.setText("¥"+Util.getFloat(bean.getResponse_data().getProduct_total_price()));
				// An is_seller value of 0 selects the owner layout, with the icon, the weight row
				// and the invoice section. Any other value hides those and shows the seller tip.
				int invoiceStatus = bean.getResponse_data().getSub_order().get(0).getIs_seller();
				tv_order_detail_supplier.setText(bean.getResponse_data().getSub_order().get(0).getSeller_name());
				Drawable drawible = getResources().getDrawable(R.drawable.owner_seller);
				// The drawable needs bounds, because setCompoundDrawables does not size it, and
				// without them the icon would not be drawn.
				drawible.setBounds(0, 0, drawible.getMinimumWidth(), drawible.getMinimumHeight());
				if (invoiceStatus==0) {
					tv_order_detail_supplier.setCompoundDrawables(drawible, null, null, null);
					tv_order_detail_show.setText(getResources().getString(R.string.ORDER_SUBMIT_OWNER_TIPS));
					rl_order_detail_total_weight.setVisibility(View.VISIBLE);
					ll_order_detail_invoice.setVisibility(View.VISIBLE);
					String invoice_style = bean.getResponse_data().getInvoice_type();
					// Type "1" shows the personal label, "2" shows no invoice, and "3" shows the
					// invoice title from the response. Any other value leaves the header text
					// unchanged.
					if (invoice_style.equals("1")) {
						tv_order_detail_invoice_head.setText("个人");
					}else if(invoice_style.equals("2")){
						tv_order_detail_invoice_head.setText("不开发票");
					}else if (invoice_style.equals("3")) {
						tv_order_detail_invoice_head.setText(bean.getResponse_data().getInvoice_title());
					}
					// With no invoice the content row is hidden. For other types, content "1" and
					// "2" map to labels, and other values leave the text as it was.
					if (invoice_style.equals("2")) {
						ll_order_detail_invoice_content.setVisibility(View.GONE);
					} else {
						String invoice_content = bean
								.getResponse_data().getInvoice_content();
						if (invoice_content.equals("1")) {
							tv_order_detail_invoice_content
									.setText("办公用品");
						} else if (invoice_content.equals("2")) {
							tv_order_detail_invoice_content
									.setText("明细");
						}
					}
				} else {
					tv_order_detail_supplier.setCompoundDrawables(null, null, null, null);
					ll_order_detail_invoice.setVisibility(View.GONE);
					tv_order_detail_show.setText(getResources().getString(R.string.ORDER_SUBMIT_SELLER_TIPS));
					rl_order_detail_total_weight.setVisibility(View.GONE);
				}
				tv_order_detail_order_num.setText(bean.getResponse_data().getOrder_number());
				tv_order_detail_order_state.setText(bean.getResponse_data().getOrder_status_name());
				tv_order_detail_buy_time.setText(bean.getResponse_data().getPay_time());
				//订单状态：1 已支付 2 待支付
				int status = Integer.parseInt(bean.getResponse_data().getOrder_status());
				if (status==1) {
					// The grey or blue background only signals is_can_confirm; the click handler
					// checks the flag again before sending anything.
					if (is_can_confirm==0) {
						btn_order_detail_to_confirm.setBackgroundResource(R.drawable.shape_btn_grey);
					} else {
						btn_order_detail_to_confirm.setBackgroundResource(R.drawable.shape_btn_blue_bg);
					}
					ll_order_detail_failure_time.setVisibility(View.GONE);
					ll_order_detail_total_status.setVisibility(View.VISIBLE);
					btn_order_detail_to_pay.setVisibility(View.GONE);
					btn_order_detail_order_cancel.setVisibility(View.GONE);
					// This comes from the intent, not from the response. Cases 0 and 1 hide the
					// logistics entry, case 2 shows the confirm button, and case 3 changes only
					// the text.
					switch (logistics_status) {
					case 0://未发货
						tv_order_detail_status.setText("订单尚未处理，请耐心等候");
						ll_order_detail_check.setVisibility(View.GONE);;
						break;
					case 1:
						tv_order_detail_status.setText("订单处理中，请耐心等候");
						ll_order_detail_check.setVisibility(View.GONE);
						break;
					case 2:
						tv_order_detail_status.setText("已发货");
						btn_order_detail_to_confirm.setVisibility(View.VISIBLE);;
						break;
					case 3:
						tv_order_detail_status.setText("已收货");
						break;

					default:
						break;
					}
				} else if(status==2){
					tv_order_detail_show.setVisibility(View.GONE);
					tv_order_detail_supplier.setVisibility(View.GONE);
					ll_order_detail_failure_time.setVisibility(View.VISIBLE);
					btn_order_detail_to_pay.setVisibility(View.VISIBLE);
					btn_order_detail_order_cancel.setVisibility(View.VISIBLE);
					ll_order_detail_time.setVisibility(View.GONE);
					tv_order_detail_create_time.setText(bean.getResponse_data().getCreate_time());
					tv_order_detail_end_time.setText(bean.getResponse_data().getExpires_time());
					tv_activity_nationwide_order_detail_remark.setVisibility(View.GONE);
				} else if (status==3) {
					tv_activity_nationwide_order_detail_remark.setVisibility(View.GONE);
				} else if (status==4) {
					tv_order_detail_supplier.setVisibility(View.GONE);
					tv_order_detail_show.setVisibility(View.GONE);
					btn_order_detail_to_pay.setVisibility(View.GONE);
					btn_order_detail_order_cancel.setVisibility(View.GONE);
					ll_order_detail_failure_time.setVisibility(View.GONE);	
					ll_order_detail_time.setVisibility(View.GONE);
				} else if (status==5) {
					tv_order_detail_supplier.setVisibility(View.GONE);
					tv_order_detail_show.setVisibility(View.GONE);
					btn_order_detail_to_pay.setVisibility(View.GONE);
					btn_order_detail_order_cancel.setVisibility(View.GONE);
					ll_order_detail_failure_time.setVisibility(View.GONE);
					ll_order_detail_time.setVisibility(View.GONE);
				}
				
				
				// A new adapter is built for each detail response and filled with the first
				// sub-order's products.
				OrderProductAdapter mAdapter = new OrderProductAdapter(getCurrentActivity());
				mAdapter.setLists(bean.getResponse_data().getSub_order().get(0).getProduct_info());
				lv_order_detail_product.setAdapter(mAdapter);
				String remark = bean.getResponse_data().getSub_order().get(0).getRemark();
				// The remark text is set even when statuses 2 or 3 have hidden it, so visibility
				// alone decides whether it shows.
				tv_activity_nationwide_order_detail_remark.setText("买家留言:"+remark);
			} else if (CANCEL_ORDER==requstCode) {
				Util.getInstance().showToastS(getCurrentActivity(), "取消成功");
				// Closing after the cancel leaves nothing on screen that still offers payment for
				// the cancelled order.
				getCurrentActivity().finish();
			} else if(requstCode == 3002){
				Util.getInstance().showToastS(getCurrentActivity(), "确认收货成功！");
				// Closing after confirmation means the screen is not refreshed to show the new
				// state.
				getCurrentActivity().finish();
			}
		}
	}

	@Override
	public void onNetError(String errorCode) {
	}

}
