/*
 * Searches one shop's products by keyword and shows them in a pull-to-refresh grid, 20 per page,
 * with a search-history panel shown when there are no results. The shop id comes from the "bundle"
 * extra that intentJump attaches. The title button, a history row, pull-down and pull-up all end
 * in getData with the current keyword and page. onNetValuesFinished replaces or appends the
 * results, advances page and switches which panel is visible. History is read and written per
 * mobile number through HistorySearchHelper, so it needs a signed-in user.
 */
package com.zalralix.buy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ListLvAdapter;
import com.zalralix.buy.adapter.SearchHistoryLvAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.dao.HistorySearchHelper;
import com.zalralix.buy.entity.ProductList;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店内搜索：按关键字搜索本店商品，登录用户的搜索记录按手机号保存
 */
public class SearchShopProductActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll_activity_search;
	private ListView lv_activtiy_search_history;
	private PullToRefreshGridView ptr_gv_activity_search;
	private SearchHistoryLvAdapter searchHistoryLvAdapter;
	private ListLvAdapter listLvAdapter;
	private List<String> queryHistoryList;
	private List<ProductList.Product> productList;
	private String shop_id;
	/**
	 * Starts empty, so a search before anything is typed sends an empty keyword.
	 */
	private String keyword = "";
	/**
	 * page is the next page to request: it is reset to 1 for a new search and goes up by one after
	 * each successful reply.
	 */
	private int page = 1, pageNum = 20;

	@Override
	protected View createSuccessView() {
		return View.inflate(this, R.layout.activity_search, null);
	}

	@Override
	public void initView() {
		shop_id = getIntent().getBundleExtra("bundle").getString("shop_id");
		getEditText().setVisibility(View.VISIBLE);
		getRight().setText("搜索");
		getRight().setOnClickListener(this);
		ll_activity_search = (LinearLayout) findViewById(R.id.ll_activity_search);
		ll_activity_search.setVisibility(View.VISIBLE);
		findViewById(R.id.plv_activity_search).setVisibility(View.GONE);
		lv_activtiy_search_history = (ListView) findViewById(R.id.lv_activtiy_search_history);
		findViewById(R.id.tv_activity_search_clean).setOnClickListener(this);
		ptr_gv_activity_search = (PullToRefreshGridView) findViewById(R.id.ptr_gv_activity_search);
		ptr_gv_activity_search.setVisibility(View.GONE);
		// Both directions are allowed at first; each reply may narrow this to pull-down only.
		ptr_gv_activity_search.setMode(PullToRefreshBase.Mode.BOTH);
		ptr_gv_activity_search.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Pull-down restarts from page 1, so the reply replaces the grid instead of
				// extending it.
				page = 1;
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Pull-up requests the page that the last reply already advanced to; for example,
				// after page 1 loads, page is 2.
				getData();
			}
		});
		listLvAdapter = new ListLvAdapter(mContext, "1", true);
		ptr_gv_activity_search.setAdapter(listLvAdapter);
		ptr_gv_activity_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, ProductDetailActivity.class);
				intent.putExtra("product_id", productList.get(position).getId());
				startActivity(intent);
			}
		});
		searchHistoryLvAdapter = new SearchHistoryLvAdapter(mContext);
		lv_activtiy_search_history.setAdapter(searchHistoryLvAdapter);
		showHistory();
		lv_activtiy_search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a history entry puts the word in the field and reruns that search from
				// page 1.
				keyword = queryHistoryList.get(position);
				getEditText().setText(keyword);
				page = 1;
				getData();
			}
		});
	}

	/** 登录用户显示自己的搜索记录 */
	private void showHistory() {
		// Both a signed-in user and a non-empty mobile are required, since history is keyed by
		// mobile; otherwise the list keeps its previous contents.
		if (app.getUser_2() != null && !TextUtils.isEmpty(app.getMobile())) {
			queryHistoryList = new HistorySearchHelper(this).query(app.getMobile());
			searchHistoryLvAdapter.setList(queryHistoryList);
			searchHistoryLvAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_activity_search_clean:
				// Clearing only runs for a signed-in user, then reloads the now-empty history.
				if (app.getUser_2() != null) {
					new HistorySearchHelper(this).deleteAll();
					showHistory();
				}
				break;
			case R.id.tv_title_right:
				// The title button takes the trimmed field text and restarts the search from page
				// 1.
				keyword = getEditText().getText().toString().trim();
				page = 1;
				getData();
				break;
			default:
				break;
		}
	}

	private void getData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", page + "");
		map.put("num", pageNum + "");
		map.put("shop_id", shop_id);
		map.put("keyword", keyword);
		// Request code 1005 is the one onNetValuesFinished checks for.
		volleryUtils.postNetValues(getCurrentActivity(), Constants.SHOP_LIST, map, 1005);
	}

	@Override
	public void netValues(VolleryUtils volley) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}

	@Override
	public void onNetError(String errorCode) {
		// Ends the refresh animation on failure too, so the grid is not left stuck in a refreshing
		// state.
		ptr_gv_activity_search.onRefreshComplete();
	}

	@Override
	public void onNetValuesFinished(String result, int requestCode) {
		ptr_gv_activity_search.onRefreshComplete();
		if (requestCode == 1005 && Util.getInstance().getData(this, result, volleryUtils)) {
			List<ProductList.Product> list = volleryUtils.getEntity(result, ProductList.class).getResponse_data().getList();
			// Page 1 replaces the list and hands it to the adapter; later pages are appended with
			// addAll to that same list object.
			if (page == 1) {
				productList = list;
				listLvAdapter.setmProductList(productList);
			} else {
				productList.addAll(list);
			}
			if (productList.size() > 0) {
				// The keyword is saved only when the total result list is non-empty and both the
				// mobile number and the keyword are non-empty.
				if (!TextUtils.isEmpty(app.getMobile()) && !TextUtils.isEmpty(keyword)) {
					new HistorySearchHelper(this).insert(app.getMobile(), keyword);
				}
				ll_activity_search.setVisibility(View.GONE);
				ptr_gv_activity_search.setVisibility(View.VISIBLE);
			} else {
				ll_activity_search.setVisibility(View.VISIBLE);
				ptr_gv_activity_search.setVisibility(View.GONE);
			}
			// A short page means there are no more results, so pull-up is turned off. For example,
			// 13 items leave only pull-down, while a full 20 keeps both; if the total is an exact
			// multiple of 20, the next pull-up returns fewer items and turns it off.
			ptr_gv_activity_search.setMode(list.size() < pageNum ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
			page++;
			// Redraws after either a replace or an append.
			listLvAdapter.notifyDataSetChanged();
		}
	}
}
