/*
 * Shows a paged list of status-0 orders fetched over the network, with pull-to-refresh, load-more
 * and a filter popup for order number and a date range. Every fetch goes through getData, which
 * posts with request code 1001. The response arrives in onNetValuesFinished, which replaces the
 * list when page is 1, otherwise appends, then advances page. The shared page counter and saved
 * filter fields tie these together: search, refresh and resume set page to 1 before fetching,
 * while load-more keeps it. The back-to-top button appears only after the list scrolls past its
 * first rows.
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
import com.zalralix.buy.adapter.LocalOrderAdapter;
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

/**
 * 本地订单
 *
 */
public class LocalOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Next page to request; at 1 the response replaces the list, and each handled 1001 response
     * increments it.
     */
    private int page = 1;
    /**
     * Rows per request, sent as "num"; a response shorter than this turns load-more off.
     */
    private int pageSize = 20;
    private LocalOrderAdapter orderAdapter;
    private PopupWindow popWindow;
    /**
     * The popup's views stay null until showPopupWindow first inflates the filter layout.
     */
    private TextView tv_dialog_order_query_time_start;
    private TextView tv_dialog_order_query_time_end;
    private Button btn_dialog_order_query_search;
    private EditText edt_dialog_order_query_order_num;
    /**
     * Reset to today each time a date picker opens; the end-date listener compares the picked year
     * against it.
     */
    Calendar calendar;
    @Bind(R.id.ib_activity_order)
    ImageButton ib_activity_order;
    @Bind(R.id.xlv_order)
    XListView xlv_order;
    /**
     * Filters from the last search, reused by refresh and load-more; while they are null, getData
     * leaves them out of the request.
     */
    private String order_number, start_time, end_time;
    /**
     * The same list is handed to the adapter, so addAll on later pages shows up after
     * notifyDataSetChanged.
     */
    private List<ExamineOrder.order> lists;
    /**
     * Anchor the filter popup drops down from; captured in initView.
     */
    private View myTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("本地货品订单");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_activity_order:
                xlv_order.setSelection(0);
                break;
            case R.id.tv_dialog_order_query_time_start:
                calendar = Calendar.getInstance();//取得当前日期
                new DoubleDatePickerDialog(getCurrentActivity(), 0, new DoubleDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth) {
                        // Picker months start at 0, so month index 2 is written as 3; there is no
                        // zero padding, so day 5 stays "5".
                        String textString = String.format("%d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth);
                        tv_dialog_order_query_time_start.setText(textString);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true).show();
                break;
            case R.id.tv_dialog_order_query_time_end:
                //定义日期选择器
                calendar = Calendar.getInstance();//取得当前日期
                new DoubleDatePickerDialog(getCurrentActivity(), 0, new DoubleDatePickerDialog.OnDateSetListener() {
                    @SuppressLint("DefaultLocale")
					@Override
                    public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth) {
                        String textString = String.format("%d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth);
                        tv_dialog_order_query_time_end.setText(textString);
                        // Only the year is compared: the text is set even when the toast appears,
                        // and a later month in the current year passes.
                        if (startYear > calendar.get(Calendar.YEAR)) {
                            Toast.makeText(mContext, "请选择合适的日期", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true).show();
                break;
            case R.id.btn_dialog_order_query_search:
                // A new search restarts at the first page so its result replaces the list instead
                // of being appended.
                page = 1;
                order_number = edt_dialog_order_query_order_num.getText().toString().trim();
                // Dates are taken as whatever text the two views show.
                start_time = tv_dialog_order_query_time_start.getText().toString();
                end_time = tv_dialog_order_query_time_end.getText().toString();
                getData(order_number, start_time, end_time);
                // The search button lives inside the popup, so popWindow already exists here.
                popWindow.dismiss();
                break;
            // 右上角筛选
            case R.id.tv_title_right:
                showPopupWindow(myTitle);
                break;
        }
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getCurrentActivity(), R.layout.activity_order, null);
        return view;

    }

    @Override
    public void initView() {
        // Clicks on the right title view are handled in onClick.
        myTitle = getMyTitle();
        getRight().setVisibility(View.VISIBLE);
        getRight().setBackgroundResource(R.drawable.order_search);
        getRight().setOnClickListener(this);
        ib_activity_order.setOnClickListener(this);
        xlv_order.setPullLoadEnable(true);
        xlv_order.setPullRefreshEnable(true);
        xlv_order.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The button shows once more than four rows are above the top, that is from
                // firstVisibleItem 5.
                if (firstVisibleItem > 4) {
                    ib_activity_order.setVisibility(View.VISIBLE);
                } else {
                    ib_activity_order.setVisibility(View.GONE);
                }
            }
        });
        // Created here but attached to the list only when a first page arrives.
        orderAdapter = new LocalOrderAdapter(mContext);
        xlv_order.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and re-enables load-more, which a short page may have
                // switched off.
                page = 1;
                xlv_order.setPullRefreshEnable(true);
                xlv_order.setPullLoadEnable(true);
                getData(order_number, start_time, end_time);
            }

            @Override
            public void onLoadMore() {
                // Keeps the current page, already advanced past the last loaded one, and the saved
                // filters.
                getData(order_number, start_time, end_time);
            }
        });
    }

    /**
     * Ends both indicators; called on success and on error so neither path leaves them spinning.
     */
    private void onLoad() {
        xlv_order.stopRefresh();
        xlv_order.stopLoadMore();
        xlv_order.setRefreshTime("刚刚");
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        // Holds the helper that getData and onNetValuesFinished use, so it must be set before the
        // first fetch.
        this.volleryUtils = volleryUtils;
    }

    /**
     * Builds a POST for status 0 plus page and size; the reply comes back through
     * onNetValuesFinished.
     */
    private void getData(String order_number, String start_create_time, String end_create_time) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", "0");
        params.put("page", page + "");
        params.put("num", pageSize + "");
        if (order_number != null || !TextUtils.isEmpty(order_number)) {
            params.put("order_number", order_number);
        }
        if (start_create_time != null || !TextUtils.isEmpty(start_create_time)) {
            params.put("start_create_time", start_create_time);
        }
        if (end_create_time != null || !TextUtils.isEmpty(end_create_time)) {
            params.put("end_create_time", end_create_time);
        }
        // 1001 is the request code that onNetValuesFinished checks for.
        volleryUtils.postNetValues(getCurrentActivity(), Constants.GET_LIST_ORDER, params, 1001);
    }

    /**
     * 条形框pop
     */
    public void showPopupWindow(View parent) {
        // Inflated once and then reused, so entered text and picked dates stay between openings.
        if (popWindow == null) {
            View popupWindow_view = getLayoutInflater().inflate(R.layout.dialog_order_query, null, false);
            tv_dialog_order_query_time_start = (TextView) popupWindow_view.findViewById(R.id.tv_dialog_order_query_time_start);
            tv_dialog_order_query_time_start.setOnClickListener(this);
            tv_dialog_order_query_time_end = (TextView) popupWindow_view.findViewById(R.id.tv_dialog_order_query_time_end);
            tv_dialog_order_query_time_end.setOnClickListener(this);
            btn_dialog_order_query_search = (Button) popupWindow_view.findViewById(R.id.btn_dialog_order_query_search);
            edt_dialog_order_query_order_num = (EditText) popupWindow_view.findViewById(R.id.edt_dialog_order_query_order_num);
            tv_dialog_order_query_time_start.setOnClickListener(this);
            tv_dialog_order_query_time_end.setOnClickListener(this);
            btn_dialog_order_query_search.setOnClickListener(this);
            // A full-screen popup; the true flag makes it focusable so the EditText can take
            // input.
            popWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        popWindow.setFocusable(true);
        //设置一个透明的背景，不然无法实现点击弹框外，弹框消失，
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置菜单显示的位置
        popWindow.showAsDropDown(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        // Unchecked cast to whatever subtype the caller expects.
        return (T) this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads page 1, so returning from a detail replaces the list, not appends.
        page = 1;
        // Empty strings replace the saved filters for this call; being non-null, all three keys
        // are still sent, with empty values.
        getData("", "", "");
    }


    @Override
    public void onNetError(String errorCode) {
        super.onNetError(errorCode);
        // On failure page and list stay as they were, so the next load-more asks for the same page
        // again.
        onLoad();
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        onLoad();
        // Only a result that Util.getData accepts is parsed.
        if(Util.getInstance().getData(getCurrentActivity(),result,volleryUtils)) {
            if (requstCode == 1001) {
                ExamineOrder bean = volleryUtils.getEntity(result, ExamineOrder.class);
                if (page == 1) {
                    lists = bean.getResponse_data().getList();
                    orderAdapter.setLists(lists);
                    xlv_order.setAdapter(orderAdapter);
                } else {
                    lists.addAll(bean.getResponse_data().getList());
                }
                // After a first page of 20 rows, page becomes 2, so the next load-more requests
                // page 2.
                page++;
                orderAdapter.notifyDataSetChanged();
                // A short page, such as 12 of 20 rows, means nothing is left, so load-more stays
                // off until a refresh.
                if (bean.getResponse_data().getList().size() < pageSize) {
                    xlv_order.setPullLoadEnable(false);
                }

            }
        }
    }

}
