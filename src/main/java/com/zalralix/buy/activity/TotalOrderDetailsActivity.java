/*
 * Shows the details of a split parent order and its sub-orders. initView looks up the views, reads
 * the order id from the "bundle" extra, and posts it as "order_number" with request code 1001,
 * using the volleryUtils that netValues stores. onNetValuesFinished runs only when Util's getData
 * check passes; it parses the reply into NationwideOrderDetail, fills the header, recipient and
 * amount fields, and hands the sub-order list to the adapter. The lists field is shared by the
 * response handler and the item-click handler, so a tap indexes the same list the adapter shows
 * and opens ChildOrderDetailActivity for that sub-order.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.TotalOrderChildOrderAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.NationwideOrderDetail;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.LogUtil;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拆分订单
 */
public class TotalOrderDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_nationwide_total_order_detail_order_num; // 订单号
	private TextView tv_nationwide_total_order_detail_buy_time; // 购买时间
	private TextView tv_nationwide_total_order_detail_order_state; // 订单状态
	private RelativeLayout rl_nationwide_total_order_detail_address; // 收货人
	private TextView tv_nationwide_total_order_detail_name; // 收货人
	private TextView tv_nationwide_total_order_detail_phone; // 收货人电话
	private TextView tv_nationwide_total_order_detail_address; // 收货人地址
	private MyListView lv_nationwide_total_order_detail_child_order; // 子订单
	private TextView tv_nationwide_total_order_detail_product_total_amount; // 商品合计
	private TextView tv_nationwide_total_order_detail_logistics_cost; // 物流支付
	private TextView tv_nationwide_total_order_detail_vouchers_deduction; // 代金券抵扣
	private TextView tv_nationwide_total_order_detail_shopping_currency_deduction; // 购物币抵扣
	private TextView tv_nationwide_total_order_detail_shopping_gold_deduction; // 购物金抵扣
	private TextView tv_nationwide_total_order_detail_actual_payment; // 应付款
	private String orderId; // 订单Id

	/**
	 * Sub-orders from the latest response. It is both the adapter's data and the source for item
	 * clicks, so list positions and indexes match one to one.
	 */
	private List<NationwideOrderDetail.childOrderItem> lists;


	/**
	 * Only sets the title here; views are looked up and the request is sent in initView.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.TITLE_ORDER_DETAIL);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected View createSuccessView() {
		// Inflates the layout that holds every id initView looks up. Renaming an id in the layout
		// breaks the matching findViewById cast.
		View view = View.inflate(getCurrentActivity(),
				R.layout.activity_nationwide_total_order_details, null);
		return view;
	}

	@Override
	public void initView() {
		// The order id is read from a nested Bundle under "bundle", not from a direct extra, so
		// callers must wrap it the same way.
		orderId = getIntent().getBundleExtra("bundle").getString("orderId");
		tv_nationwide_total_order_detail_order_num = (TextView) getLyContentView()
				.findViewById(R.id.tv_nationwide_total_order_detail_order_num);
		tv_nationwide_total_order_detail_buy_time = (TextView) getLyContentView()
				.findViewById(R.id.tv_nationwide_total_order_detail_buy_time);
		tv_nationwide_total_order_detail_order_state = (TextView) getLyContentView()
				.findViewById(R.id.tv_nationwide_total_order_detail_order_state);
		rl_nationwide_total_order_detail_address = (RelativeLayout) getLyContentView()
				.findViewById(R.id.rl_nationwide_total_order_detail_address);
		tv_nationwide_total_order_detail_name = (TextView) getLyContentView()
				.findViewById(R.id.tv_nationwide_total_order_detail_name);
		tv_nationwide_total_order_detail_phone = (TextView) getLyContentView()
				.findViewById(R.id.tv_nationwide_total_order_detail_phone);
		tv_nationwide_total_order_detail_address = (TextView) getLyContentView()
				.findViewById(R.id.tv_nationwide_total_order_detail_address);
		lv_nationwide_total_order_detail_child_order = (MyListView) getLyContentView()
				.findViewById(R.id.lv_nationwide_total_order_detail_child_order);

		tv_nationwide_total_order_detail_product_total_amount = (TextView) getLyContentView()
				.findViewById(
						R.id.tv_nationwide_total_order_detail_product_total_amount);
		tv_nationwide_total_order_detail_logistics_cost = (TextView) getLyContentView()
				.findViewById(
						R.id.tv_nationwide_total_order_detail_logistics_cost);
		tv_nationwide_total_order_detail_vouchers_deduction = (TextView) getLyContentView()
				.findViewById(
						R.id.tv_nationwide_total_order_detail_vouchers_deduction);
		tv_nationwide_total_order_detail_shopping_currency_deduction = (TextView) getLyContentView()
				.findViewById(
						R.id.tv_nationwide_total_order_detail_shopping_currency_deduction);
		tv_nationwide_total_order_detail_shopping_gold_deduction = (TextView) getLyContentView()
				.findViewById(
						R.id.tv_nationwide_total_order_detail_shopping_gold_deduction);
		tv_nationwide_total_order_detail_actual_payment = (TextView) getLyContentView()
				.findViewById(
						R.id.tv_nationwide_total_order_detail_actual_payment);

		// The position is used directly as the index into lists, with no header offset. This only
		// works while lists is the list the current adapter was built from.
		lv_nationwide_total_order_detail_child_order
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The child screen receives the sub-order number under "childOrderId",
						// again inside a bundle passed through intentJump.
						Bundle bundle = new Bundle();
						bundle.putString("childOrderId", lists.get(position)
								.getSub_order_number());
						intentJump(getCurrentActivity(),
								ChildOrderDetailActivity.class, bundle);
					}
				});

		// The request is sent last, after all views are found, so the handler can fill them. Code
		// 1001 is the only code onNetValuesFinished handles.
		Map<String, String> params = new HashMap<String, String>();
		params.put("order_number", orderId);
		volleryUtils.postNetValues(getCurrentActivity(),
				Constants.GET_NATIONWIDE_DETAIL_ORDER, params, 1001);
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
		this.volleryUtils = volleryUtils;
	}

	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) TotalOrderDetailsActivity.this;
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		// Responses that fail Util's getData check are dropped here, so the views keep their
		// layout text.
		if (Util.getInstance().getData(getCurrentActivity(), result,
				volleryUtils)) {
			if (requstCode == 1001) {
				LogUtil.i("拆分订单也数据", result);
				NationwideOrderDetail bean = volleryUtils.getEntity(result,
						NationwideOrderDetail.class);
				tv_nationwide_total_order_detail_order_num.setText(bean
						.getResponse_data().getOrder_number());
				tv_nationwide_total_order_detail_buy_time.setText(bean
						.getResponse_data().getPay_time());
				tv_nationwide_total_order_detail_order_state.setText(bean
						.getResponse_data().getOrder_status_name());
				tv_nationwide_total_order_detail_name.setText(bean
						.getResponse_data().getUsername());
				// Mobile is preferred, and the landline phone is shown only when mobile is exactly
				// "". For example, mobile "" with a non-empty phone shows the phone; any non-empty
				// mobile hides the phone.
				if (bean.getResponse_data().getMobile().equals("")) {
					tv_nationwide_total_order_detail_phone.setText(bean
							.getResponse_data().getPhone());
				} else {
					tv_nationwide_total_order_detail_phone.setText(bean
							.getResponse_data().getMobile());
				}
				tv_nationwide_total_order_detail_address.setText(bean
						.getResponse_data().getAddress());
				// Despite the field name, this shows the product count with the unit 件, for
				// example "3件", not a money amount.
				tv_nationwide_total_order_detail_product_total_amount
						.setText(bean.getResponse_data().getProduct_total_num()
								+ "件");
				// Money fields are shown as "¥" followed by Util.getFloat of the raw value. The
				// same pattern is used for logistics, voucher, shopping-currency and shopping-gold
				// lines.
				tv_nationwide_total_order_detail_logistics_cost.setText("¥"
						+ Util.getFloat(bean.getResponse_data()
								.getLogistic_fee()));
				tv_nationwide_total_order_detail_vouchers_deduction.setText("¥"
						+ Util.getFloat(bean.getResponse_data().getPay_voucher()));
				tv_nationwide_total_order_detail_shopping_currency_deduction
						.setText("¥"
								+ Util.getFloat(bean.getResponse_data().getPay_money()));
				tv_nationwide_total_order_detail_shopping_gold_deduction
						.setText("¥"
								+ Util.getFloat(bean.getResponse_data().getPurchase_account()));
				// The amount-to-pay line shows product_total_price as returned, not a sum computed
				// here from the deductions above.
				tv_nationwide_total_order_detail_actual_payment.setText("¥"
						+ Util.getFloat(bean.getResponse_data()
								.getProduct_total_price()));

				// Each response replaces lists and builds a new adapter. Earlier sub-orders are
				// not kept.
				lists = bean.getResponse_data().getSub_order();

				TotalOrderChildOrderAdapter mAdapter = new TotalOrderChildOrderAdapter(
						mContext, lists);
				lv_nationwide_total_order_detail_child_order.setAdapter(mAdapter);
			}

		}
	}

	/**
	 * Network errors are ignored, so the screen keeps whatever the layout shows by default.
	 */
	@Override
	public void onNetError(String errorCode) {
	}
}
