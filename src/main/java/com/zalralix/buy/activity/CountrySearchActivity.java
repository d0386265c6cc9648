/*
 * Searches products by keyword and shows the results in a paged XListView. A panel of saved
 * keywords stays visible until a search returns items. The right title button searches the edit
 * text's contents and a history tap searches the entry; both reset page to 1 and call getData,
 * whose answer returns to onNetValuesFinished as code 1005. A non-empty result stores the keyword
 * through the history helper under the user's mobile number and swaps the history panel for the
 * results. page and productList are shared by the refresh, load-more and result paths.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.CountryProductSearchAdapter;
import com.zalralix.buy.adapter.SearchHistoryLvAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.dao.HistoryCountrySearchHelper;
import com.zalralix.buy.entity.HomeProductList;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountrySearchActivity extends BaseActivity implements View.OnClickListener{
	private XListView lv_country_activity_search;
	private String mkeyString;
	/**
	 * page is the next page to request; pageNum is both the page size and the threshold below
	 * which load-more is switched off.
	 */
	private int page = 1,pageNum = 20;
	private List<HomeProductList.homeProductItem> productList;
	private CountryProductSearchAdapter searchActivityProductAdapter;
	@Bind(R.id.ll_activity_country_search)LinearLayout ll_activity_country_search;
	@Bind(R.id.lv_activity_country_search_history)ListView lv_activity_country_search_history;//历史搜索记录
	private  List<String> queryHistoryList;
	private SearchHistoryLvAdapter searchHistoryLvAdapter;
	@Bind(R.id.tv_activity_country_search_clean)TextView tv_activity_country_search_clean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected View createSuccessView() {
		View view = View.inflate(this, R.layout.activity_country_search, null);	
		return view;
	}
	
	@Override
	public void initView() {
		getRight().setOnClickListener(this);
		getRight().setText("搜索");
		getEditText().setVisibility(View.VISIBLE);
		tv_activity_country_search_clean.setOnClickListener(this);
		lv_country_activity_search = (XListView) findViewById(R.id.lv_country_activity_search);
		ll_activity_country_search.setVisibility(View.VISIBLE);
		// Results stay hidden and both pull gestures stay off until a search has run.
		lv_country_activity_search.setVisibility(View.GONE);
		lv_country_activity_search.setPullLoadEnable(false);
		lv_country_activity_search.setPullRefreshEnable(false);
		lv_country_activity_search.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Pull-down restarts from page 1; getData turns both gestures back on before
				// sending.
				page = 1;
				lv_country_activity_search.setPullRefreshEnable(true);
				lv_country_activity_search.setPullLoadEnable(false);
				getData();
			}

			@Override
			public void onLoadMore() {
				getData();
			}
		});
		searchHistoryLvAdapter = new SearchHistoryLvAdapter(mContext);
		lv_activity_country_search_history.setAdapter(searchHistoryLvAdapter);
		// History loads only when a user exists and the mobile number is non-empty; otherwise
		// queryHistoryList stays null and the history list is empty.
		if (app.getUser_2()!=null && !TextUtils.isEmpty(app.getMobile())) {
			queryHistoryList = queryHistoryData(app.getMobile());
			searchHistoryLvAdapter.setList(queryHistoryList);
			searchHistoryLvAdapter.notifyDataSetChanged();
		}
		lv_activity_country_search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				getEditText().setText(queryHistoryList.get(position));
				mkeyString =queryHistoryList.get(position);
				page = 1;
				getData();
			}
		});
		searchActivityProductAdapter = new CountryProductSearchAdapter(this);    
		lv_country_activity_search.setAdapter(searchActivityProductAdapter);
		lv_country_activity_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is ignored and the index is shifted down by one; for example,
				// position 3 opens productList item 2.
				if(position!=0) {
					Bundle bundle = new Bundle();
					bundle.putString("product_id", productList.get(position-1).getId());
					intentJump(getCurrentActivity(), CountryProductDetail.class,bundle);
				}
			}
		});
	}

	private List<String> queryHistoryData(String mobile){
		// Each history call builds a new HistoryCountrySearchHelper on this activity.
		HistoryCountrySearchHelper historyCountrySearchHelper = new HistoryCountrySearchHelper(this);
		return historyCountrySearchHelper.query(mobile);
	}
	
	private void deleteCountryHistory(){
		HistoryCountrySearchHelper historyCountrySearchHelper = new HistoryCountrySearchHelper(this);
		historyCountrySearchHelper.deleteAll();
	}
	
	private void insertCountryHistory(String mobile,String keyString){
		HistoryCountrySearchHelper historyCountrySearchHelper = new HistoryCountrySearchHelper(this);
		historyCountrySearchHelper.insert(mobile, keyString);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_activity_country_search_clean:
			if (app.getUser_2()!=null) {
				// deleteAll takes no mobile number; the list is queried again for the current
				// mobile so the adapter shows what remains.
				deleteCountryHistory();
				queryHistoryList = queryHistoryData(app.getMobile());
				searchHistoryLvAdapter.setList(queryHistoryList);
				searchHistoryLvAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.tv_title_right:
			mkeyString = getEditText().getText().toString();
			// An empty box still searches, with an empty keyword; both branches reset to page 1
			// and fetch.
			if (mkeyString==null||mkeyString.length()==0){
				mkeyString = "";
				page = 1;
				getData();
			}else{
				page = 1;
				getData();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Ends both pull indicators; it is called after successes and errors alike.
	 */
	private void onLoad() {
		lv_country_activity_search.stopRefresh();
		lv_country_activity_search.stopLoadMore();
		lv_country_activity_search.setRefreshTime("刚刚");
	}
	
	
	/** 按关键字搜索国际站商品
	 */
	private void getData() {
		//每次请求前重新打开上拉加载和下拉刷新
		lv_country_activity_search.setPullLoadEnable(true);
		lv_country_activity_search.setPullRefreshEnable(true);
		Map<String, String> map = new HashMap<String, String>();
		map.put("keyword", mkeyString);
		map.put("page", page + "");
		map.put("num", pageNum + "");
		map.put("order_type", "2");
		// The answer returns to onNetValuesFinished with code 1005.
		volleryUtils.postNetValues(getCurrentActivity(), Constants.SEARCH_COUNTRY_KEYCODE, map, 1005);
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		// Indicators stop before the answer is checked, so a rejected answer still ends them.
		onLoad();
		if(Util.getInstance().getData(this, result, volleryUtils)) {
			if(requstCode==1005){
				HomeProductList entity=volleryUtils.getEntity(result, HomeProductList.class);
				// Page 1 replaces the list and gives the new reference to the adapter; later pages
				// append to that same object.
				if (page==1) {
					productList = entity.getResponse_data().getList();
					searchActivityProductAdapter.setmSearchlist(productList);
				}else {
					productList.addAll(entity.getResponse_data().getList());
				}
				// The size counts the accumulated list, so every successful page after a search
				// with items writes the keyword to history again.
				if (productList.size()>0) {
					if (app.getMobile()!=null && !TextUtils.isEmpty(app.getMobile())) {
						//写入搜索历史
						insertCountryHistory(app.getMobile(),mkeyString);
					}
					ll_activity_country_search.setVisibility(View.GONE);
					lv_country_activity_search.setVisibility(View.VISIBLE);
				} else {
					ll_activity_country_search.setVisibility(View.VISIBLE);
					lv_country_activity_search.setVisibility(View.GONE);
				}
				// page advances on every accepted answer, empty ones included.
				page ++;
				searchActivityProductAdapter.notifyDataSetChanged();
				// A short page, such as 7 items against pageNum 20, marks the end and disables
				// load-more; a full page of 20 leaves it on.
				if (entity.getResponse_data().getList().size()<pageNum) {
					lv_country_activity_search.setPullLoadEnable(false);
				}
			}
		}
	} 

	@Override
	public void onNetError(String errorCode) {
		// An error only ends the indicators; page is unchanged, so the next load-more asks for the
		// same page.
		onLoad();
	}

}
