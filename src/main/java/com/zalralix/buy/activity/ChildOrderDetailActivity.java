/*
 * Shows one sub-order's details and lets the buyer confirm receipt. initView reads childOrderId
 * from the Intent, binds the views and registers this class as the click listener. Each
 * onResumeFragments calls getData, which posts request 1002, so the page reloads whenever it
 * returns to the front. The 1002 reply fills the state, totals, seller, invoice and product list,
 * and saves is_can_confirm, order_number and sub_order_number. onClick later sends these in
 * confirm request 3002, and a successful 3002 shows a toast and closes the screen. The logistics
 * link opens CheckLogisticsActivity with the same id.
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
import com.zalralix.buy.entity.NationwideChildOrderDetail;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.LogUtil;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.MyListView;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ChildOrderDetailActivity.java
 * @Description: 子订单详情
 */
public class ChildOrderDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_nationwide_child_order_detail_order_num;
	private TextView tv_nationwide_child_order_detail_order_state;
	private LinearLayout ll_nationwide_child_order_check;
	private TextView tv_nationwide_child_order_detail_logistics_check;
	private TextView tv_nationwide_child_order_detail_product_num;
	private TextView tv_nationwide_child_order_detail_product_total_price;
	private RelativeLayout ll_nationwide_child_order_product_total_weight;
	private TextView tv_nationwide_child_order_detail_product_total_weight;
	private TextView tv_seller_name;
	private TextView tv_nationwide_child_order_detail_annotation;
	private RelativeLayout rl_nationwide_child_order_product_freight;
	private TextView tv_nationwide_child_order_detail_product_freight;
	private MyListView lv_nationwide_child_order_detail_product;
	private Button btn_nationwide_child_order_detail_confirm;
	private LinearLayout ll_nationwide_child_order_detail;
	private TextView tv_nationwide_child_order_detail_invoice_head;
	private LinearLayout ll_nationwide_child_order_detail_invoice_content;
	private TextView tv_nationwide_child_order_detail_invoice_content;
	private TextView tv_activity_nationwide_child_order_detail_remark;
	
	/**
	 * The sub-order id from the Intent. It is sent by getData, shown as the order number and
	 * passed on to the logistics screen.
	 */
	private String childOrderId;
	/**
	 * Set from each 1002 reply and sent in the confirm request. It is null until the first reply
	 * arrives.
	 */
	private String order_number;
	/**
	 * Set from the reply, not from the Intent, and sent with order_number in the confirm request.
	 */
	private String sub_order_number;
	/**
	 * Stays 0 until a 1002 reply sets it. When it is 0, the confirm button shows only a toast; any
	 * other value sends the confirm request.
	 */
	private int is_can_confirm;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setTitle(R.string.CHILD_ORDER_DETAIL);
	}

	@Override
	protected View createSuccessView() {
		View view = View.inflate(getCurrentActivity(), R.layout.activity_nationwide_child_order_detail, null);
		return view;
	}

	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}

	@Override
	public void initView() {

		// Requires a Bundle under "bundle" holding "childOrderId"; getData reads this value.
		childOrderId = getIntent().getBundleExtra("bundle").getString("childOrderId");

		tv_nationwide_child_order_detail_order_num = (TextView) getLyContentView().findViewById(R.id.tv_nationwide_child_order_detail_order_num);
		tv_nationwide_child_order_detail_order_state = (TextView) getLyContentView().findViewById(R.id.tv_nationwide_child_order_detail_order_state);
		ll_nationwide_child_order_check = (LinearLayout) getLyContentView().findViewById(R.id.ll_nationwide_child_order_check);
		tv_nationwide_child_order_detail_logistics_check = (TextView) getLyContentView().findViewById(R.id.tv_nationwide_child_order_detail_logistics_check);
		// Both clickable views share this listener; onClick tells them apart by view id.
		tv_nationwide_child_order_detail_logistics_check.setOnClickListener(this);
		tv_nationwide_child_order_detail_product_num = (TextView) getLyContentView().findViewById(R.id.tv_nationwide_child_order_detail_product_num);
		tv_nationwide_child_order_detail_product_total_price = (TextView) getLyContentView().findViewById(R.id.tv_nationwide_child_order_detail_product_total_price);
		ll_nationwide_child_order_product_total_weight = (RelativeLayout) getLyContentView().findViewById(R.id.ll_nationwide_child_order_product_total_weight);
		tv_nationwide_child_order_detail_product_total_weight = (TextView) getLyContentView().findViewById(R.id.tv_nationwide_child_order_detail_product_total_weight);
		tv_seller_name = (TextView) getLyContentView().findViewById(R.id.tv_seller_name);
		tv_nationwide_child_order_detail_annotation = (TextView) getLyContentView().findViewById(R.id.tv_nationwide_child_order_detail_annotation);
		rl_nationwide_child_order_product_freight = (RelativeLayout) getLyContentView().findViewById(R.id.rl_nationwide_child_order_product_freight);
		tv_nationwide_child_order_detail_product_freight = (TextView) getLyContentView().findViewById(R.id.tv_nationwide_child_order_detail_product_freight);
		lv_nationwide_child_order_detail_product = (MyListView) getLyContentView().findViewById(R.id.lv_nationwide_child_order_detail_product);
		btn_nationwide_child_order_detail_confirm = (Button) getLyContentView().findViewById(R.id.btn_nationwide_child_order_detail_confirm);
		ll_nationwide_child_order_detail = (LinearLayout) getLyContentView().findViewById(R.id.ll_nationwide_child_order_detail);
		tv_nationwide_child_order_detail_invoice_head = (TextView) getLyContentView().findViewById(R.id.tv_nationwide_child_order_detail_invoice_head);
		ll_nationwide_child_order_detail_invoice_content = (LinearLayout) getLyContentView().findViewById(R.id.ll_nationwide_child_order_detail_invoice_content);
		tv_nationwide_child_order_detail_invoice_content = (TextView) getLyContentView().findViewById(R.id.tv_nationwide_child_order_detail_invoice_content);
		tv_activity_nationwide_child_order_detail_remark = (TextView) getLyContentView().findViewById(R.id.tv_activity_nationwide_child_order_detail_remark);
		
		btn_nationwide_child_order_detail_confirm.setOnClickListener(this);

	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
		// Reloads on every resume, for example after returning from the logistics screen. getData
		// depends on childOrderId, which initView has set.
		getData();
	}

	private void getData() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("sub_order_number", childOrderId);
		// order_type "2" is sent both here and in the confirm request.
		params.put("order_type", "2");
		// Request code 1002 routes the reply to the detail branch of onNetValuesFinished.
		volleryUtils.postNetValues(getCurrentActivity(), Constants.GET_NATIONWIDE_CHILD_DETAIL_ORDER, params, 1002);
	}

	@Override
	public void onNetError(String requestCode) {

	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
		this.volleryUtils = volleryUtils;
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {

		// A reply is handled only when the Util check returns true; otherwise neither request code
		// is acted on.
		if (Util.getInstance().getData(getCurrentActivity(), result, volleryUtils)) {
			if (requstCode == 1002) {
				LogUtil.e("子订单详情", result);

				NationwideChildOrderDetail bean = volleryUtils.getEntity(result, NationwideChildOrderDetail.class);

				// Shows the id that was requested, not a number read from the reply.
				tv_nationwide_child_order_detail_order_num.setText(childOrderId);
				
				// Saved so that onClick can later decide between the toast and the confirm
				// request.
				is_can_confirm = bean.getResponse_data().getLogistic_info().getIs_can_confirm();

				// Starts empty, so a status code not listed below shows a blank state.
				String logisticStatusName = "";
				
				String remark = bean.getResponse_data().getRemark();
				tv_activity_nationwide_child_order_detail_remark.setText("买家留言:  " + remark);
				
				String logisticStatus = bean.getResponse_data().getLogistic_info().getLogistic_status();

				// "0" and "1" hide the check row. "2" shows the confirm button, grey when
				// is_can_confirm is 0 and red otherwise. "3" changes only the label. No branch
				// restores visibility that another branch changed.
				if (logisticStatus.equals("0")) {
					logisticStatusName = "未处理";
					ll_nationwide_child_order_check.setVisibility(View.GONE);
				} else if (logisticStatus.equals("1")) {
					logisticStatusName = "已处理";
					ll_nationwide_child_order_check.setVisibility(View.GONE);
				} else if (logisticStatus.equals("2")) {
					logisticStatusName = "已发货";
					btn_nationwide_child_order_detail_confirm.setVisibility(View.VISIBLE);
					if (is_can_confirm == 0) {
						btn_nationwide_child_order_detail_confirm.setBackgroundResource(R.drawable.shape_btn_grey);
					} else {
						btn_nationwide_child_order_detail_confirm.setBackgroundResource(R.drawable.shape_btn_red_bg);
					}
				} else if (logisticStatus.equals("3")) {
					logisticStatusName = "已收货";
				}

				tv_nationwide_child_order_detail_order_state.setText(logisticStatusName);

				tv_nationwide_child_order_detail_product_num.setText(bean.getResponse_data().getTotle_num() + "件");
				tv_nationwide_child_order_detail_product_total_price.setText("¥" + Util.getFloat(bean.getResponse_data().getTotle_price()));

				tv_seller_name.setText(bean.getResponse_data().getSeller_name());
				// 在TextView的四周插入图片
				Drawable drawable = getResources().getDrawable(R.drawable.owner_seller);
				// setCompoundDrawables draws a drawable at its bounds, so the bounds are set to
				// its minimum size first.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				// When is_seller is 0, the freight row is hidden and the icon, weight, owner tips
				// and invoice block are shown. For any other value, the icon is cleared, the
				// weight and invoice rows are hidden and the seller tips are shown.
				if (bean.getResponse_data().getIs_seller() == 0) {
					rl_nationwide_child_order_product_freight.setVisibility(View.GONE);
					tv_seller_name.setCompoundDrawables(drawable, null, null, null);
					ll_nationwide_child_order_product_total_weight.setVisibility(View.VISIBLE);
					tv_nationwide_child_order_detail_product_total_weight.setText(bean.getResponse_data().getTotle_weight() + "公斤");
					tv_nationwide_child_order_detail_annotation.setText(getResources().getString(R.string.ORDER_SUBMIT_OWNER_TIPS));
					ll_nationwide_child_order_detail.setVisibility(View.VISIBLE);

					String invoice_type = bean.getResponse_data().getInvoice_type();
					// Invoice type "1" shows a personal header, "2" shows no invoice and "3" shows
					// the title from the reply; other values leave the header unchanged.
					if (invoice_type.equals("1")) {
						tv_nationwide_child_order_detail_invoice_head.setText("个人");
					} else if (invoice_type.equals("2")) {
						tv_nationwide_child_order_detail_invoice_head.setText("不开发票");
					} else if (invoice_type.equals("3")) {
						tv_nationwide_child_order_detail_invoice_head.setText(bean.getResponse_data().getInvoice_title());
					}

					// Type "2" hides the content row. For other types, content "1" shows office
					// supplies and "2" shows details; any other value leaves the text as it was.
					if (invoice_type.equals("2")) {
						ll_nationwide_child_order_detail_invoice_content.setVisibility(View.GONE);
					} else {
						String invoice_content = bean.getResponse_data().getInvoice_content();
						if (invoice_content.equals("1")) {
							tv_nationwide_child_order_detail_invoice_content.setText("办公用品");
						} else if (invoice_content.equals("2")) {
							tv_nationwide_child_order_detail_invoice_content.setText("明细");
						}

					}

				} else {
					tv_seller_name.setCompoundDrawables(null, null, null, null);
					ll_nationwide_child_order_product_total_weight.setVisibility(View.GONE);
					ll_nationwide_child_order_detail.setVisibility(View.GONE);
					tv_nationwide_child_order_detail_annotation.setText(getResources().getString(R.string.ORDER_SUBMIT_SELLER_TIPS));
				}

				// The freight text is filled in both seller branches, even when its row is hidden.
				tv_nationwide_child_order_detail_product_freight.setText("¥" + Util.getFloat(bean.getResponse_data().getTotle_logistics_fee()));

				// Both numbers are kept for the confirm request that onClick sends.
				order_number = bean.getResponse_data().getOrder_number();
				sub_order_number = bean.getResponse_data().getSub_order_number();
				
				// Each reload creates a new adapter for the product list.
				OrderProductAdapter mAdapter = new OrderProductAdapter(getCurrentActivity());
				mAdapter.setLists(bean.getResponse_data().getProduct_info());
				lv_nationwide_child_order_detail_product.setAdapter(mAdapter);
				
			} else if (requstCode == 3002) {
				
				// Confirm succeeded: a toast is shown and the activity finishes, so no reload
				// follows.
				Util.getInstance().showToastS(getCurrentActivity(), "确认收货成功！");
				this.getCurrentActivity().finish();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_nationwide_child_order_detail_logistics_check: // 物流查看
			Bundle bundle = new Bundle();
			// Uses the key that CheckLogisticsActivity reads in its initView.
			bundle.putString("sub_order_number", childOrderId);
			intentJump(getCurrentActivity(), CheckLogisticsActivity.class, bundle);
			break;
		case R.id.btn_nationwide_child_order_detail_confirm: // 确认收货
			// Uses the value from the latest 1002 reply. Before any reply it is still 0, so the
			// click only shows the toast.
			if (is_can_confirm == 0) {
				Util.getInstance().showToastR(getCurrentActivity(), R.string.CONFIRM_ORDER);
			} else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("order_number", order_number);
				params.put("order_type", "2");
				params.put("sub_order_number", sub_order_number);
				// Request code 3002 routes the reply to the toast-and-finish branch.
				volleryUtils.postNetValues(mContext, Constants.CONFIRM_TAKE, params, 3002);
			}
			break;

		default:
			break;
		}

	}

}
