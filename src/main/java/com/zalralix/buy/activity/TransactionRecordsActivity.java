/*
 * Shows a paged, filterable list of transaction records. getFilterData posts the page size, the
 * page and every non-empty filter with request code 1002. onNetValuesFinished replaces the list
 * when page is 1 or appends otherwise, then advances page and turns off load-more when a page
 * comes back short. Pull-to-refresh restarts at page 1. The 筛选 button opens FilterActivity for
 * request 888, and its returned times, type and counterpart become filters for a fresh page-1
 * query. Tapping a row opens TransactionDetailsActivity with that record.
 */
package com.zalralix.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.TransactionRecordsAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.TransactionRecords;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.XListView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易记录
 */
public class TransactionRecordsActivity extends BaseActivity implements View.OnClickListener {

    private TextView filter;
    private XListView lv_transaction;
    private int clickPsition = 0;
    private TransactionRecordsAdapter mAdapter;
    /**
     * The records currently shown. It is replaced on page 1 and grown on later pages, and it is
     * also the adapter's backing list.
     */
    private List<TransactionRecords.transactionRecordsItem> lists;
    private TextView tv_activity_transation_records;

    /**
     * Page size, sent as "num" and compared with the returned count to detect the last page.
     */
    private static int Num = 20;
    /**
     * Next page to request. It starts at 1 and is incremented after each successful response, so a
     * value of 1 means the next reply replaces lists.
     */
    private int page = 1;
    /**
     * The filter values from FilterActivity. Empty strings are left out of the request entirely.
     */
    private String filter_name = "";
    private String start_time = "";
    private String end_time = "";
    private String trading_object = "";
    /**
     * The picker state returned by FilterActivity, passed back to it so it can reopen with the
     * same choice.
     */
    private String picktime;
    Calendar time;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.TRANSACTION_RECORDS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                //筛选按钮 . ( 按照时间 分类查询记录)
                Intent intent = new Intent(this, FilterActivity.class);
                if (picktime != null || TextUtils.isEmpty(picktime)) {
                    intent.putExtra("picktime", picktime);
                }
                // Request code 888 is the one onActivityResult checks before reading the filters.
                startActivityForResult(intent, 888);
                break;

            default:
                break;
        }
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getCurrentActivity(), R.layout.activity_transaction_records, null);
        return view;
    }


    @Override
    public void initView() {
        filter = getRight();
        filter.setText("筛选");
        filter.setOnClickListener(this);
        lv_transaction = (XListView) getLyContentView()
                .findViewById(R.id.lv_transaction);
        tv_activity_transation_records = (TextView) getLyContentView()
                .findViewById(R.id.tv_activity_transation_records);

        lv_transaction.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Bundle bundle = new Bundle();
                // Reads lists at position - 1, so position 1 maps to index 0, matching a list
                // whose first row is a header.
                bundle.putSerializable("values", (Serializable) lists.get(position - 1));
                intentJump(getCurrentActivity(),
                        TransactionDetailsActivity.class, bundle); // 查看详情
            }
        });
        lv_transaction.setPullLoadEnable(true);
        lv_transaction.setPullRefreshEnable(true); // 是否允许下拉刷新
        lv_transaction.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Resetting page makes the next reply replace lists. Re-enabling load-more undoes
                // an earlier short page that turned it off.
                page = 1;
                lv_transaction.setPullLoadEnable(true);
                getFilterData();

            }

            @Override
            public void onLoadMore() {
                // Load-more sends the current page, which already points one past the last page
                // loaded.
                getFilterData();

            }
        });

        getFilterData();
    }

    /**
     * Ends both the refresh and load-more indicators. It is called on success and on error so
     * neither stays spinning.
     */
    private void onLoad() {
        lv_transaction.stopRefresh();
        lv_transaction.stopLoadMore();
        lv_transaction.setRefreshTime("刚刚");
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;

    }

    private void getFilterData() {
        Map<String, String> map = new HashMap<>();
        map.put("num", Num + "");
        map.put("page", page + "");
        // Filters are added only when non-empty, so an empty value means "no filter" rather than a
        // match on "".
        if (!TextUtils.isEmpty(start_time)) {
            map.put("start_day_time", start_time);
        }
        if (!TextUtils.isEmpty(end_time)) {
            map.put("end_day_time", end_time);
        }
        if (!TextUtils.isEmpty(filter_name)) {
            map.put("type", filter_name);
        }
        if (!TextUtils.isEmpty(trading_object)) {
            map.put("transaction_object", trading_object);
        }
        map.put("user_type", "2");
        volleryUtils.postNetValues(getCurrentActivity(), Constants.SELECT_TRANSACTION_RECORDS, map, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a returned Intent triggers a reload; resultCode is not checked. Without data, the
        // old filters stay in place.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (requestCode == 888) {
                start_time = bundle.getString("starttime");
                end_time = bundle.getString("endtime");
                filter_name = bundle.getString("filter_name");
                trading_object = bundle.getString("jiaoyi");
                picktime = bundle.getString("picktime");
                // Empties the shown rows at once, before the page-1 reply installs a new list.
                if (lists != null) {
                    lists.clear();
                }
                page = 1;
                getFilterData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) TransactionRecordsActivity.this;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // Indicators are stopped before the getData check, so they also stop when the reply is
        // rejected.
        onLoad();
        if (Util.getInstance().getData(getCurrentActivity(), result, volleryUtils)) {
            if (requstCode == 1002) {
                TransactionRecords items = volleryUtils.getEntity(result, TransactionRecords.class);
                // Page 1 creates a new adapter on the new list; later pages append to the existing
                // list, and both paths then notify the adapter.
                if (page == 1) {
                    lists = items.getResponse_data().getList();
                    mAdapter = new TransactionRecordsAdapter(getCurrentActivity(), lists);
                    lv_transaction.setAdapter(mAdapter);
                } else {
                    lists.addAll(items.getResponse_data().getList());
                }
                page++;
                mAdapter.notifyDataSetChanged();
                // With Num 20, a page of 20 rows keeps load-more on, while a page of 13 turns it
                // off. page is still incremented in both cases.
                if (items.getResponse_data().getList().size() < Num) {
                    lv_transaction.setPullLoadEnable(false);
                }
            }
        }

    }

    @Override
    public void onNetError(String errorCode) {
        // On error only the indicators stop. page is unchanged, so the next load-more asks for the
        // same page again.
        onLoad();
    }

}
