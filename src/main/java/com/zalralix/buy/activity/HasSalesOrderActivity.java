/*
 * Shows sold trade orders page by page in a pull-to-refresh list, fetched as request 1005 with
 * status 2 and order_type 2. initView reads STATE from the intent's "bundle" extra for the
 * adapter, wires pull-down to reload page 1 and pull-up to fetch the next page, then loads page 1.
 * onNetValuesFinished replaces or appends rows, advances page, and limits the list to pull-down
 * when a page is short. A scroll listener shows the back-to-top button once the list has scrolled
 * past its first rows.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalralix.buy.R;
import com.zalralix.buy.adapter.SalesOrderAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.ExamineOrder;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已出售交易订单界面
 *
 */
public class HasSalesOrderActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.lv_sales_order)
    PullToRefreshListView lv_sales_order;
    @Bind(R.id.ib_activity_sales_order)
    ImageButton ib_activity_sales_order;

    private List<ExamineOrder.order> lists;
    private SalesOrderAdapter salesOrderAdapter;
    /**
     * Next page to request; 1 means a full reload.
     */
    private int page = 1;
    /**
     * Page size sent as "num"; a reply with fewer rows ends paging.
     */
    private int pageNum = 20;
    /**
     * Passed unchanged to SalesOrderAdapter.
     */
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.OVER_ORDER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_activity_sales_order://返回顶部
                // Jumps the inner ListView to its first row.
                lv_sales_order.getRefreshableView().setSelection(0);
                break;
        }
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getCurrentActivity(), R.layout.activity_sales_order, null);
        return view;
    }

    @Override
    public void initView() {
        // Requires extras holding a "bundle" Bundle; without them this line throws a
        // NullPointerException.
        state = getIntent().getExtras().getBundle("bundle").getInt("STATE");
        ib_activity_sales_order.setOnClickListener(this);
        lv_sales_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_sales_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                // Re-enables pull-up, which a short page may have turned off.
                lv_sales_order.setMode(PullToRefreshBase.Mode.BOTH);
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        lv_sales_order.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button shows once the first visible row index is 5 or more and hides again
                // at 4 or less.
                if (firstVisibleItem > 4) {
                    ib_activity_sales_order.setVisibility(View.VISIBLE);
                } else {
                    ib_activity_sales_order.setVisibility(View.GONE);
                }
            }
        });
        salesOrderAdapter = new SalesOrderAdapter(mContext, state);
        lv_sales_order.setAdapter(salesOrderAdapter);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 网络请求数据
     */
    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", "2");
        params.put("page", page + "");
        params.put("num", pageNum + "");
        params.put("order_type", "2");
        volleryUtils.postNetValues(this, Constants.GET_LIST_ORDER, params, 1005);
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {

    }

    @Override
    public void onNetError(String errorCode) {
        // Stops the refresh indicator on failure; page stays the same, so the next pull asks for
        // the same page again.
        lv_sales_order.onRefreshComplete();
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // Stopped before the result check, so a rejected reply does not leave the indicator
        // running.
        lv_sales_order.onRefreshComplete();
        if (Util.getInstance().getData(mContext, result, volleryUtils)) {
            switch (requstCode) {
                case 1005://获取交易订单
                    ExamineOrder bean = volleryUtils.getEntity(result, ExamineOrder.class);
                    // A reply without response_data changes nothing, and page is not advanced.
                    if (bean.getResponse_data() != null) {
                        if (page == 1) {
                            lists = bean.getResponse_data().getList();
                            salesOrderAdapter.setLists(lists);
                        } else {
                            lists.addAll(bean.getResponse_data().getList());
                        }
                        // With pageNum 20, a page of 7 rows means no more pages, so only pull-down
                        // stays available.
                        if(bean.getResponse_data().getList().size()<pageNum)
                            lv_sales_order.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        page++;
                        salesOrderAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }
}
