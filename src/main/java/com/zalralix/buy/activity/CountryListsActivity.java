/*
 * Shows a paged product grid for one category taken from the launching intent's "bundle" extra.
 * Pull-down reloads from page one and pull-up appends the next page. Price clicks switch the sort
 * code between 2 and 3, and a drop-down popup of sub-categories replaces category_sub_id for later
 * requests. Every request goes through volleryUtils.postNetValues, and each answer comes back to
 * onNetValuesFinished, told apart by code 10004 for products and 1007 for sub-categories. page,
 * sort and category_sub_id are shared state: each reset path sets page to 1 before requesting, and
 * each successful product answer advances it.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ClassfyListRightAdapter;
import com.zalralix.buy.adapter.CountryLvAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.CategorySecondList;
import com.zalralix.buy.entity.HomeProductList;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryListsActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * listMode true means the one-column list layout and false the two-column grid; flag picks the
	 * next price sort (true sends 3, false sends 2), so the first price click sends 2.
	 */
	private boolean listMode,flag;
	private ClassfyListRightAdapter srceenAdapter;
	private PullToRefreshGridView gv_activity_country_list;
	private List<HomeProductList.homeProductItem> countryProList;
	private CountryLvAdapter countryListAdapter;
	/**
	 * page is the next page to request, starting at 1 and raised after each successful product
	 * answer; pageNum is the page size sent as "num".
	 */
	private int page =1,pageNum = 20;
	private View commodityView;
	private PopupWindow popupWindow ;
	/**
	 * Sub-categories cached from the first 1007 answer; while this is null, opening the popup
	 * fetches them, and later popups reuse the cached list.
	 */
	private List<CategorySecondList.CategorySecondSub> category_lists;
	private TextView tv_activity_country_list_screening,tv_activity_country_list_price,tv_title_right,tv_pop_screening_confim;
	private RelativeLayout rl_activity_country_list_screen,rl_activity_country_list_price;
	private String category_name,changList;
	/**
	 * category_Id is the intent's category and stays fixed; category_sub_id starts equal to it, is
	 * replaced by the popup choice, and is what sorting and paging requests use.
	 */
	public String category_Id,category_sub_id;
	private ImageView iv_activity_list_price;
	private LinearLayout ll_list_title;
	/**
	 * Price sort code used by refreshes and the popup; it is 0 until a price click sets 2 or 3,
	 * and 0 is sent as "0" rather than left out.
	 */
	private int sort;
	
	@Override
	protected View createSuccessView() {
		commodityView = View.inflate(this, R.layout.activity_country_list, null);
		return commodityView;
	}
	
	@Override
	public void initView() {
		setTitle(R.string.LISTS_TITLE);
		tv_title_right= (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setBackgroundResource(R.drawable.shop_horizontal);
		tv_title_right.setOnClickListener(this);
		// The intent must carry a "bundle" extra; if it is missing, getBundleExtra returns null
		// and this call throws.
		category_Id = getIntent().getBundleExtra("bundle").getString("category_id");
		category_name = getIntent().getBundleExtra("bundle").getString("category_name");
		category_sub_id=category_Id;
		getEditText().setVisibility(View.GONE);
		gv_activity_country_list = (PullToRefreshGridView) commodityView.findViewById(R.id.gv_activity_country_list);
		// BOTH enables the pull-down and pull-up gestures handled by the listener below.
		gv_activity_country_list.setMode(PullToRefreshBase.Mode.BOTH);
		gv_activity_country_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// Resetting to page 1 makes the answer replace the list instead of appending to
				// it.
				page = 1;
				getData(sort+"",category_sub_id);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// No reset here: the last successful answer already advanced page, so this fetches
				// the following page and appends it.
				getData(sort+"",category_sub_id);
			}
			
		});
		 countryListAdapter = new CountryLvAdapter(mContext);
		 gv_activity_country_list.setAdapter(countryListAdapter);
		 tv_activity_country_list_screening =(TextView) commodityView.findViewById(R.id.tv_activity_country_list_screening);
		 rl_activity_country_list_screen =(RelativeLayout) findViewById(R.id.rl_activity_country_list_screen);
		 rl_activity_country_list_screen.setOnClickListener(this);
		 iv_activity_list_price= (ImageView) findViewById(R.id.iv_activity_list_price);
		 tv_activity_country_list_price=(TextView) commodityView.findViewById(R.id.tv_activity_country_list_price);
		 rl_activity_country_list_price=(RelativeLayout) findViewById(R.id.rl_activity_country_list_price);
		 rl_activity_country_list_price.setOnClickListener(this);
		 // The first load passes an empty sort, so getData leaves out the "sort" parameter.
		 getData("",category_Id); 
		 gv_activity_country_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new  Bundle();
				// Positions index countryProList directly, and rows exist only after a product
				// answer has filled the adapter.
				bundle.putString("product_id", countryProList.get(position).getId());
				intentJump(getCurrentActivity(), CountryProductDetail.class, bundle);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_activity_country_list_price:
			tv_activity_country_list_price.setSelected(true);
			 // Every price click restarts from page 1 so the sorted result replaces the current
			 // list.
			 page = 1;
			// Example: flag starts false, so the first click selects sort 2 and sets flag true;
			// the second click selects 3 and sets flag false.
			if (flag) {
				rl_activity_country_list_price.setSelected(true);
				flag =false;
				sort =3;
				getData("3",category_sub_id);
			}else{
				rl_activity_country_list_price.setSelected(false);
				flag =true;
				sort =2;
				getData("2",category_sub_id);
			}
			break;
		case R.id.rl_activity_country_list_screen:
			tv_activity_country_list_price.setSelected(false);
			showPopupWindow(rl_activity_country_list_screen);
			break;
		case R.id.tv_title_right:
			// Switches between 2 columns and 1. A fresh adapter is filled with the current list so
			// the grid rebuilds its item views for the new layout.
			if (listMode) {
				gv_activity_country_list.getRefreshableView().setNumColumns(2);
				countryListAdapter = new CountryLvAdapter(mContext);
				tv_title_right.setBackgroundResource(R.drawable.shop_horizontal);
				listMode=false;
			}else{
				gv_activity_country_list.getRefreshableView().setNumColumns(1);
				countryListAdapter = new CountryLvAdapter(mContext);
				tv_title_right.setBackgroundResource(R.drawable.shop_list);
				listMode=true;
			}
			gv_activity_country_list.setAdapter(countryListAdapter);
			countryListAdapter.setmProductList(countryProList);
			// Invalidating makes the grid discard its existing item views instead of reusing them.
			countryListAdapter.notifyDataSetInvalidated();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds a new full-screen, focusable popup on every call and anchors it below the given view;
	 * the sub-category adapter receives the popup instance.
	 */
	private void showPopupWindow(View parent){
		View  popupWindow_view = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.pop_screening, null);
		ListView lv_pop_screening =(ListView) popupWindow_view.findViewById(R.id.lv_classfyinner);
		popupWindow = new PopupWindow(popupWindow_view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,true);
		srceenAdapter = new ClassfyListRightAdapter(getCurrentActivity(), popupWindow);
		lv_pop_screening.setAdapter(srceenAdapter);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves each touch to the popup's normal handling.
				return false;
			}});
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop));
		srceenAdapter.SetChooseScreenListener(new ClassfyListRightAdapter.ChooseScreenListener() {
			
			@Override
			public void chooseId(String categoryId) {
				// An empty id is ignored; otherwise the chosen sub-category becomes the filter,
				// and the list reloads from page 1 with the current sort.
				if(!TextUtils.isEmpty(categoryId)){
					page = 1;
					category_sub_id = categoryId;
					getData(sort+"",categoryId);
				}
			}
		});
		popupWindow.showAsDropDown(parent);
		// Sub-categories are fetched once; later popups reuse the cached list.
		if (category_lists==null) {
			getPopupData();
		}else {
			srceenAdapter.setmSecondSub(category_lists);
		}
		
	}
	
	/** 国际站分类产品列表
	 */
	public void getData(String priceSortWay , String categeoryId) {
		// Posts a request for one product page using the page field as it stands, so callers set
		// page first; the answer returns asynchronously with code 10004.
		Map<String, String> params = new HashMap<String, String>();
		params.put("category_id", categeoryId);
		params.put("order_type", "2");
		params.put("page", page + "");
		params.put("num", pageNum + "");
		params.put("order_type", "2");
		// An empty sort leaves the parameter out; priceSortWay must not be null.
		if (!priceSortWay.equals("")) {
			params.put("sort", priceSortWay);
		}
		volleryUtils.postNetValues(getCurrentActivity(), Constants.GET_COUNTRY_LIST_PRODUCT, params, 10004);
	}
	
	private void getPopupData(){
		Map<String, String> params = new HashMap<String, String>();
		// Sub-categories are always requested for the original category_Id, never the chosen
		// sub-category, with is_all_sub set to "1".
		params.put("category_id", category_Id);
		params.put("is_all_sub", "1");
		params.put("order_type", "2");
		volleryUtils.postNetValues(getCurrentActivity(), Constants.GET_LIST_CLASSIFICATION, params, 1007);
	}
	
	@Override
	public void netValues(VolleryUtils volleryUtils) {
		// Stores the given instance so later requests and parsing use it.
		this.volleryUtils = volleryUtils;
		
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		// Unchecked cast that returns this as whichever BaseActivity subtype the caller expects.
		return (T) this;
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		// When Util.getData returns false, neither branch runs.
		if(Util.getInstance().getData(getCurrentActivity(), result, volleryUtils)) {
			if (requstCode==10004) {
				// Ends the pull indicator before the answer is parsed.
				gv_activity_country_list.onRefreshComplete();
				HomeProductList productListEntity=volleryUtils.getEntity(result, HomeProductList.class);
				// A null list leaves both the items and page unchanged.
				if (productListEntity.getResponse_data().getList()!=null) {
					// Page 1 replaces the list and hands the new reference to the adapter; later
					// pages append to that same object, so only a notify is needed. Example: page
					// 1 with 20 items sets page to 2, and pull-up then appends page 2 to reach 40.
					if (page == 1) {
						countryProList =productListEntity.getResponse_data().getList();
						countryListAdapter.setmProductList(countryProList);
					}else{
						countryProList.addAll(productListEntity.getResponse_data().getList());
					}
					countryListAdapter.notifyDataSetChanged();
					page ++;
				}
			}else if (requstCode == 1007) {
				CategorySecondList bean =volleryUtils.getEntity(result, CategorySecondList.class);
				  category_lists =bean.getResponse_data().getList();
				  if(category_lists!=null){
					  srceenAdapter.setmSecondSub(category_lists);
				  }
				  // The notify runs even when the list came back null.
				  srceenAdapter.notifyDataSetChanged();
			}
		}
	} 

	@Override
	public void onNetError(String errorCode) {
		// An error only stops the pull indicator; page stays unchanged, so the next pull-up asks
		// for the same page again.
		gv_activity_country_list.onRefreshComplete();
	}

}
