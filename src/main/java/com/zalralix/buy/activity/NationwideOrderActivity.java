/*
 * Shows a paged list of orders filtered by an order-status code taken from the launching intent,
 * and lets the user search by order number and date range through a popup. Every fetch goes
 * through getData, which records the current filters and sends request code 1001. The reply
 * arrives in onNetValuesFinished, which either replaces or appends rows depending on the shared
 * page counter, then advances it. onResume, pull-to-refresh and the search button all reset page
 * to 1 before fetching, while load-more reuses the stored filters and the already-advanced page.
 */
package com.zalralix.buy.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.NationwideOrderAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.NationwideOrder;
import com.zalralix.buy.https.VolleryHttpsUtils;
import com.zalralix.buy.util.LogUtil;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.DoubleDatePickerDialog;
import com.zalralix.buy.view.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 类描述：订单管理
 */
public class NationwideOrderActivity extends BaseActivity implements View.OnClickListener {
	private NationwideOrderAdapter mAdapter;
	private PopupWindow popWindow;// 弹出选择框
	private XListView lv_order;
	private boolean dialog_state = false;
	/**
	 * Sent nowhere by getData; page_num is the size that is actually requested.
	 */
	private String pageSize = "20";
	private List<NationwideOrder.order> lists = new ArrayList<>();
	private int orderStatus;// 订单状态
	private int page = 1;// 上拉下拉分页
	/**
	 * Page size sent with each request; a reply shorter than this ends paging.
	 */
	private int page_num = 10;// 应该返回的条数、
	private TextView tv_dialog_order_query_time_start, tv_dialog_order_query_time_end;// 开始结束时间
	private EditText edt_dialog_order_query_order_num;// 订单号
	private Button btn_dialog_order_query_search;// 搜索
	private View myTitle;
	/**
	 * Last filters passed to getData, kept so load-more fetches further pages of the same query;
	 * empty strings mean no filter.
	 */
	private String queryOrderNum = "", queryStartTime = "", queryEndTime = "";// 当前查询条件

	Calendar c;

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 开始时间
		case R.id.tv_dialog_order_query_time_start:
			c = Calendar.getInstance();
			new DoubleDatePickerDialog(getCurrentActivity(), 0, new DoubleDatePickerDialog.OnDateSetListener() {
				@SuppressLint("DefaultLocale")
				@Override
				public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear,
						int startDayOfMonth) {
					// DatePicker months are zero-based, so month index 0 is shown as 1; the text
					// is later sent unchanged as the start-time filter.
					String textString = String.format("%d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth);
					tv_dialog_order_query_time_start.setText(textString);
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true).show();
			break;
		// 结束时间
		case R.id.tv_dialog_order_query_time_end:
			c = Calendar.getInstance();
			new DoubleDatePickerDialog(getCurrentActivity(), 0, new DoubleDatePickerDialog.OnDateSetListener() {
				@SuppressLint("DefaultLocale")
				@Override
				public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear,
						int startDayOfMonth) {
					String textString = String.format("%d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth);
					tv_dialog_order_query_time_end.setText(textString);
				}
			}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true).show();
			break;
		// 搜索
		case R.id.btn_dialog_order_query_search:
			// A search always starts again from the first page so the reply replaces the list
			// instead of appending to it.
			page = 1;
			String order_number = edt_dialog_order_query_order_num.getText().toString().trim();
			String start_time = tv_dialog_order_query_time_start.getText().toString();
			String end_time = tv_dialog_order_query_time_end.getText().toString();
			// All three filters are required; the popup stays open until the order number and both
			// dates are filled in.
			if (order_number.equals("")) {
				Util.getInstance().showToastS(mContext, "请输入订单号");
			} else if (start_time.equals("") || end_time.equals("")) {
				Util.getInstance().showToastS(mContext, "请选择时间");
			} else {
				getData(edt_dialog_order_query_order_num.getText().toString().trim(),
						tv_dialog_order_query_time_start.getText().toString(),
						tv_dialog_order_query_time_end.getText().toString(), page, orderStatus);
				popWindow.dismiss();
			}
			break;
		case R.id.tv_title_right:
			showPopupWindow(myTitle);
			break;
		default:
			break;
		}
	}

	/**
	 * Ends both the refresh and the load-more indicators, whichever one started the request.
	 */
	private void onLoad() {
		lv_order.stopRefresh();
		lv_order.stopLoadMore();
		lv_order.setRefreshTime("刚刚");

	}

	@Override
	protected View createSuccessView() {
		View view = View.inflate(getCurrentActivity(), R.layout.activity_nationwide_order, null);
		return view;
	}

	@Override
	public void initView() {
		setTitle("云仓直供订单");
		myTitle = getMyTitle();
		// Assumes the intent carries a "bundle" extra holding orderStatus; the value also goes
		// into every request as a filter.
		orderStatus = getIntent().getExtras().getBundle("bundle").getInt("orderStatus");
		switch (orderStatus) {
		case 0:// 全部订单
			setTitle(R.string.ALL_ORDER);
			break;
		case 1:// 待发货
			setTitle(R.string.TO_SEND_GOODS_ORDER);
			break;
		case 2:// 待付款
			setTitle(R.string.FOR_PAYMENT_ORDER);
			break;
		case 3:// 已发货
			setTitle(R.string.ISSUE_ORDERS);
			break;
		default:
			break;
		}
		lv_order = (XListView) getLyContentView().findViewById(R.id.lv_order);
		lv_order.setPullLoadEnable(true);
		lv_order.setPullRefreshEnable(true);
		lv_order.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// 刷新
				page = 1;
				lv_order.setPullRefreshEnable(true);
				lv_order.setPullLoadEnable(true);
				// Refresh clears any search filters, so after a search a pull-down shows the
				// unfiltered list again.
				getData("", "", "", page, orderStatus);
			}

			@Override
			public void onLoadMore() {
				// 加载更多
				getData(queryOrderNum, queryStartTime, queryEndTime, page, orderStatus);
			}
		});

		getRight().setVisibility(View.VISIBLE);
		getRight().setBackgroundResource(R.drawable.order_search);
		getRight().setOnClickListener(this);
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
		this.volleryUtils = volleryUtils;
	}

	/**
	 * Stores the filters before sending, so a later load-more reuses them; page and status go to
	 * the server as strings.
	 */
	private void getData(String order_number, String start_create_time, String end_create_time, int page,
			int orderStatus) {
		queryOrderNum = order_number;
		queryStartTime = start_create_time;
		queryEndTime = end_create_time;
		VolleryHttpsUtils.getOrderData(volleryUtils, getCurrentActivity(), 1001, order_number, start_create_time,
				end_create_time, orderStatus + "", page + "", page_num + "");
	}

	public void showPopupWindow(View parent) {
		// The popup and its fields are built only once, so reopening it keeps the previously
		// entered number and dates.
		if (popWindow == null) {
			View popupWindow_view = getLayoutInflater().inflate(R.layout.dialog_order_query, null, false);
			tv_dialog_order_query_time_start = (TextView) popupWindow_view
					.findViewById(R.id.tv_dialog_order_query_time_start);
			tv_dialog_order_query_time_end = (TextView) popupWindow_view
					.findViewById(R.id.tv_dialog_order_query_time_end);
			edt_dialog_order_query_order_num = (EditText) popupWindow_view
					.findViewById(R.id.edt_dialog_order_query_order_num);
			btn_dialog_order_query_search = (Button) popupWindow_view
					.findViewById(R.id.btn_dialog_order_query_search);
			tv_dialog_order_query_time_start.setOnClickListener(this);
			tv_dialog_order_query_time_end.setOnClickListener(this);
			btn_dialog_order_query_search.setOnClickListener(this);
			popWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
		}
		popWindow.setFocusable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.showAsDropDown(parent);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		// Stops the list indicators first, whatever the outcome of the request.
		onLoad();
		if (Util.getInstance().getData(getCurrentActivity(), result, volleryUtils)) {
			if (requstCode == 1001) {
				LogUtil.e("订单管理页", result);
				NationwideOrder bean = volleryUtils.getEntity(result, NationwideOrder.class);
				// page is still 1 right after a reset, so the list object and adapter are
				// replaced; otherwise the new rows are appended to the existing list.
				if (page == 1) {
					lists = bean.getResponse_data().getList();
					mAdapter = new NationwideOrderAdapter(mContext, lists, volleryUtils);
					lv_order.setAdapter(mAdapter);
				} else {
					lists.addAll(bean.getResponse_data().getList());
				}
				mAdapter.notifyDataSetInvalidated();
				// Advanced only after a successful 1001 reply; for example, after the first page
				// loads, page becomes 2 for the next load-more.
				page++;
				// If a reply has 7 rows while 10 were asked for, there is nothing more to load, so
				// pulling up is disabled.
				if (bean.getResponse_data().getList().size() < page_num) {
					lv_order.setPullLoadEnable(false);
				} else {
					lv_order.setPullLoadEnable(true);
				}
			} else if (requstCode == 3002) {
				Util.getInstance().showToastS(getCurrentActivity(), "收货成功！");
				// Another request code also ends in a reload of the first page with no filters.
				page = 1;
				lv_order.setPullRefreshEnable(true);
				getData("", "", "", page, orderStatus);
			}

		} else {// 服务器接口异常
			// On a failed reply the list is emptied and load-more is turned off until a refresh or
			// resume.
			lists = new ArrayList<>();
			mAdapter = new NationwideOrderAdapter(mContext, lists, volleryUtils);
			lv_order.setAdapter(mAdapter);
			lv_order.setPullLoadEnable(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen reloads the first page without filters, dropping any earlier
		// search.
		page = 1;
		lv_order.setPullRefreshEnable(true);
		getData("", "", "", page, orderStatus);
	}

	@Override
	public void onNetError(String errorCode) {
		onLoad();
	}
}
