/*
 * Shows a paged list of orders with pull-to-refresh, plus a popup search form that filters by
 * order number and a start and end date. initView wires the list and its listeners and sends the
 * first request. Search, refresh and resume reset the page to 1, while load-more sends the current
 * page. Every request goes through volleryUtils, and onNetValuesFinished either replaces the list
 * on page 1 or appends to it, then advances the page. The last search values are kept in fields,
 * so refresh and load-more repeat that search.
 */
package com.zalralix.buy.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.OrderAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.ExamineOrder;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.DoubleDatePickerDialog;
import com.zalralix.buy.view.XListView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderActivity extends BaseActivity implements View.OnClickListener {

	private PopupWindow popWindow;
	private Button btn_dialog_order_query_search;
	private TextView tv_dialog_order_query_time_start;
	private TextView tv_dialog_order_query_time_end;
	private EditText edt_dialog_order_query_order_num;
	@Bind(R.id.ib_activity_order)
	ImageButton ib_activity_order;// 顶部
	@Bind(R.id.xlv_order)
	XListView xlv_order;
	private List<ExamineOrder.order> lists;
	private OrderAdapter orderAdapter;
	/**
	 * Set to the current date each time a picker opens; the end-date callback compares the chosen
	 * year against it.
	 */
	Calendar c;
	// 判断是所有订单还是搜索
	private String order_number; // 订单号
	private String start_time;// 开始时间
	private String end_time;// 结束时间
	private View myTitle;
	/**
	 * Next page to request; reset to 1 on search, pull-to-refresh and resume, and only advanced after
	 * a successful response.
	 */
	private int page = 1;
	/**
	 * Sent as num; a response holding fewer items than this is treated as the last page.
	 */
	private int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.ALL_ORDER);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_activity_order: // 返回页面顶部
			// Jumps the list back to its first row.
			xlv_order.setSelection(0);
			break;
		case R.id.tv_dialog_order_query_time_start:
			// A fresh Calendar each time makes the picker open on today's date.
			c = Calendar.getInstance();
			DoubleDatePickerDialog dialog = new DoubleDatePickerDialog(getCurrentActivity(), 0,
					new DoubleDatePickerDialog.OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker startDatePicker,
								int startYear, int startMonthOfYear,
								int startDayOfMonth) {
							// Picker months are zero-based, so month index 2 is shown as 3; parts
							// are not zero-padded, giving text shaped like year-3-5.
							String textString = String.format("%d-%d-%d",
									startYear, startMonthOfYear + 1,
									startDayOfMonth);
							tv_dialog_order_query_time_start.setText(textString);

						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
			dialog.show();
			break;
		case R.id.tv_dialog_order_query_time_end:
			c = Calendar.getInstance();
			DoubleDatePickerDialog dialog1 = new DoubleDatePickerDialog(getCurrentActivity(), 0,
					new DoubleDatePickerDialog.OnDateSetListener() {
						@SuppressLint("DefaultLocale")
						@Override
						public void onDateSet(DatePicker startDatePicker,
								int startYear, int startMonthOfYear,
								int startDayOfMonth) {
							String textString = String.format("%d-%d-%d",
									startYear, startMonthOfYear + 1,
									startDayOfMonth);
							tv_dialog_order_query_time_end.setText(textString);
							// Only a later year raises the warning; a later month or day in the
							// current year does not, and the text is set in either case.
							if (startYear > c.get(Calendar.YEAR)) {
								Toast.makeText(mContext, "请选择合适的日期", Toast.LENGTH_SHORT).show();
							}
						}
					}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
			dialog1.show();
			break;
		case R.id.btn_dialog_order_query_search:
			// Resetting the page before the request makes the response replace the list instead of
			// appending; load-more is re-enabled because an earlier short page may have turned it
			// off.
			page = 1;
			xlv_order.setPullLoadEnable(true);
			order_number = edt_dialog_order_query_order_num.getText().toString().trim();
			start_time = tv_dialog_order_query_time_start.getText().toString();
			end_time = tv_dialog_order_query_time_end.getText().toString();
			getData(order_number, start_time, end_time);
			// The popup closes right after the request is sent; results arrive later in
			// onNetValuesFinished.
			popWindow.dismiss();
			break;
		case R.id.tv_title_right:
			showPopupWindow(myTitle);
			break;
		default:
			break;
		}
	}

	@Override
	protected View createSuccessView() {
		View view = View.inflate(getCurrentActivity(), R.layout.activity_order,
				null);
		return view;
	}

	@Override
	public void initView() {
		// Kept as the anchor that the search popup drops down below.
		myTitle = getMyTitle();
		getRight().setVisibility(View.VISIBLE);
		getRight().setBackgroundResource(R.drawable.order_search);
		getRight().setOnClickListener(OrderActivity.this);
		ib_activity_order.setOnClickListener(OrderActivity.this);
		xlv_order.setPullLoadEnable(true);// 加载开关
		xlv_order.setPullRefreshEnable(true);// 刷新开关
		xlv_order.setOnScrollListener(new AbsListView.OnScrollListener() {// 设置滚动监听

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
					}

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						// The back-to-top button shows once the first visible row index passes 4,
						// that is from index 5 on.
						if (firstVisibleItem > 4) {
							ib_activity_order.setVisibility(View.VISIBLE);// 显示“返回顶部”
						} else {
							ib_activity_order.setVisibility(View.GONE);// 隐藏“返回顶部”
						}

					}
				});
		// The adapter is built here but attached to the list only when a page-1 response arrives.
		orderAdapter = new OrderAdapter(mContext);// 初始化适配器
		xlv_order.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				page = 1;
				xlv_order.setPullRefreshEnable(true);
				xlv_order.setPullLoadEnable(true);
				getData(order_number, start_time, end_time);
			}

            @Override
            public void onLoadMore() {
                // The page is not changed here; because it advances after each successful
                // response, this fetches the next page, e.g. after pages 1 and 2 have loaded, page
                // is 3.
                getData(order_number, start_time, end_time);
            }
        });
		getData("", "", "");// 不搜索--请求全部订单
	}

	/**
	 * Stops both the refresh and the load-more indicators, whichever one started; both the success
	 * and the error path call it.
	 */
	private void onLoad() {
		xlv_order.stopRefresh();
		xlv_order.stopLoadMore();
		xlv_order.setRefreshTime("刚刚");
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
		// getData and onNetValuesFinished both go through this field.
		this.volleryUtils = volleryUtils;
	}

	/**
	 * 获取订单
     *
	 * @param order_number
     *            订单号
	 * @param start_create_time
     *            开始时间
     * @param end_create_time
     *            结束时间
     */
	private void getData(String order_number, String start_create_time,
			String end_create_time) {
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		// status and order_type are fixed values; page and num come from the fields.
		params.put("status", "0");
		params.put("page", page + "");// 页码
		params.put("num", pageSize + "");// 每页多少条数据
		params.put("order_type", "2");
		if (order_number != null||!TextUtils.isEmpty(order_number)) {
			// 订单号
			params.put("order_number", order_number);
		}
		if (start_create_time != null||!TextUtils.isEmpty(start_create_time)) {
			// 开始时间
			params.put("start_create_time", start_create_time);
		}
		if (end_create_time != null||!TextUtils.isEmpty(end_create_time)) {
			// 结束时间
			params.put("end_create_time", end_create_time);
		}
		// Request code 1001 is the one onNetValuesFinished checks to recognise an order-list
		// response.
		volleryUtils.postNetValues(getCurrentActivity(), Constants.GET_LIST_ORDER,
				params, 1001);
	}

	/**
     * 显示PopupWindow
     *
     * @param parent
     */
	public void showPopupWindow(View parent) {
		// The popup and its views are built on the first tap and reused after that, so the search
		// inputs keep their earlier text between openings.
		if (popWindow == null) {
			View popupWindow_view = getLayoutInflater().inflate(
					R.layout.dialog_order_query, null, false);
			tv_dialog_order_query_time_start = (TextView) popupWindow_view
					.findViewById(R.id.tv_dialog_order_query_time_start);
			tv_dialog_order_query_time_start.setOnClickListener(this);
			tv_dialog_order_query_time_end = (TextView) popupWindow_view
					.findViewById(R.id.tv_dialog_order_query_time_end);
			tv_dialog_order_query_time_end.setOnClickListener(this);
			btn_dialog_order_query_search = (Button) popupWindow_view
					.findViewById(R.id.btn_dialog_order_query_search);
			edt_dialog_order_query_order_num = (EditText) popupWindow_view
					.findViewById(R.id.edt_dialog_order_query_order_num);
			tv_dialog_order_query_time_start.setOnClickListener(this);
			tv_dialog_order_query_time_end.setOnClickListener(this);
			btn_dialog_order_query_search.setOnClickListener(this);

			// Full-screen and focusable, so the order-number field can take keyboard input.
			popWindow = new PopupWindow(popupWindow_view,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
		} else {
			popWindow.setFocusable(true);
		}
		// A background drawable is set before each show; on PopupWindow this lets a touch outside
		// the popup or the back key dismiss it.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.showAsDropDown(parent);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		// Returns this activity cast to whatever BaseActivity subtype the caller asks for; the
		// cast is unchecked, so asking for a different subtype fails with a ClassCastException
		// where the result is used.
		return (T) OrderActivity.this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the screen reloads page 1 with no filters, but the stored search fields
		// stay as they were, so a later refresh or load-more still sends the last search.
		page = 1;
		xlv_order.setPullLoadEnable(true);
		getData("", "", "");// 不搜索--请求全部订单
	}

	@Override
	public void onNetError(String errorCode) {
		super.onNetError(errorCode);
		// Stops the indicators so a failed refresh or load does not keep spinning.
		onLoad();
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		onLoad();
		// The result is parsed only when the Util check accepts it and the request code is 1001.
		boolean boo = Util.getInstance().getData(getCurrentActivity(), result, volleryUtils);
		if (boo) if (requstCode == 1001) {
			ExamineOrder bean = volleryUtils.getEntity(result,ExamineOrder.class);
			// Page 1 swaps in a new list and re-attaches the adapter; later pages append to the
			// existing list, and the page then advances either way.
			if (page == 1) {
				lists = bean.getResponse_data().getList();
				orderAdapter.setLists(lists);
				xlv_order.setAdapter(orderAdapter);
			} else {
				lists.addAll(bean.getResponse_data().getList());
			}
			page++;
			orderAdapter.notifyDataSetChanged();
			// With pageSize 20, a first page of 20 items moves page to 2 and keeps load-more on; a
			// second page of 7 moves page to 3 and turns load-more off.
			if (bean.getResponse_data().getList().size() < pageSize) {
				xlv_order.setPullLoadEnable(false);
			}
		}
	}
}
