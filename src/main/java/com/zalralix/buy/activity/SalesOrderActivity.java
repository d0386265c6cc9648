/*
 * Shows a paged list of orders in a pull-to-refresh list. Pulling down reloads from page 1 and
 * pulling up fetches the next page. Each reply either replaces the adapter's list (page 1) or
 * appends to it, and a page shorter than the page size turns off pull-up. A button appears once
 * the list scrolls past its first rows and jumps back to the top, and the STATE value from the
 * launching intent goes only to the adapter.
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

public class SalesOrderActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.ib_activity_sales_order)
	ImageButton ib_activity_sales_order;
	@Bind(R.id.lv_sales_order)
	PullToRefreshListView lv_sales_order;
	private SalesOrderAdapter salesOrderAdapter;
	/**
	 * page is the next page to request. It starts at 1 and advances after each reply that carries
	 * data. pageNum is the page size, sent as num.
	 */
	private int page = 1;
	private int pageNum = 20;
	private int state;
	/**
	 * Holds the rows gathered so far. It is replaced on page 1 and appended to on later pages.
	 */
	private List<ExamineOrder.order> lists;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.WAITTING);
	}

	@Override
	protected View createSuccessView() {
		View view = View.inflate(getCurrentActivity(),
				R.layout.activity_sales_order, null);
		return view;

	}

	@Override
	public void initView() {
		// Requires the intent extras to hold a Bundle under "bundle". Without one, this line
		// throws.
		state = getIntent().getExtras().getBundle("bundle").getInt("STATE");
		ib_activity_sales_order.setOnClickListener(this);
		lv_sales_order.setMode(PullToRefreshBase.Mode.BOTH);
		lv_sales_order.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The back-to-top button shows only while the first visible index is above 4.
				if (firstVisibleItem > 4) {
					ib_activity_sales_order.setVisibility(View.VISIBLE);
				} else {
					ib_activity_sales_order.setVisibility(View.GONE);
				}
			}
		});
		lv_sales_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resets to page 1 and restores BOTH, because a short last page may have limited
				// the list to PULL_FROM_START.
				page = 1;
				lv_sales_order.setMode(PullToRefreshBase.Mode.BOTH);
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Requests the current page, which the last successful reply has already advanced.
				getData();
			}
		});
		salesOrderAdapter = new SalesOrderAdapter(mContext, state);
		lv_sales_order.setAdapter(salesOrderAdapter);
		getData();
	}

	private void getData() {
		Map<String, String> params = new HashMap<String, String>();
		// status is always sent as "1", and state is not sent.
		params.put("status", "1");
		params.put("page", page + "");
		params.put("num", pageNum + "");
		volleryUtils.postNetValues(this, Constants.GET_LIST_ORDER, params,
				1004);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_activity_sales_order:
			// Scrolls the inner ListView back to its first row.
			lv_sales_order.getRefreshableView().setSelection(0);
			break;
		}
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
		this.volleryUtils = volleryUtils;
	}

	@Override
	public void onNetError(String errorCode) {
		lv_sales_order.onRefreshComplete();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		// The refresh indicator is stopped before any check, so it also stops for rejected
		// replies. onNetError does the same for failed requests.
		lv_sales_order.onRefreshComplete();
		if (!Util.getInstance().getData(mContext, result, volleryUtils)) {
			return;
		}
		if (requstCode == 1004) {
			ExamineOrder bean = volleryUtils.getEntity(result,
					ExamineOrder.class);
			if(bean.getResponse_data()!=null){
				if (page == 1) {
					lists = bean.getResponse_data().getList();
					salesOrderAdapter.setLists(lists);
				} else {
					// Later pages are appended to the list that the adapter received on page 1,
					// and notifyDataSetChanged below redraws the list.
					lists.addAll(bean.getResponse_data().getList());
				}
				// With pageNum 20, a reply of 13 rows ends paging: pull-up is turned off, though
				// page still advances to the next number.
				if (bean.getResponse_data().getList().size() < pageNum) {
					lv_sales_order.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				page++;
				salesOrderAdapter.notifyDataSetChanged();
			}
		}
	}
}
