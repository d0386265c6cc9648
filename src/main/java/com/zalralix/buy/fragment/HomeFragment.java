/*
 * Shows a product home screen: a banner carousel on top and a paged product grid below, filtered
 * by sort order, price range, product type, category and a stored area code. initView wires the
 * views and sends the carousel and first product requests. Each request goes out through
 * volleryUtils with a request code, and onNetValuesFinished dispatches the reply by that code. The
 * sort, filter and category popups and the three-level area dialog all write shared fields and
 * call getProductData. A pull-up appends the next page, any filter change resets page to 1 so the
 * reply replaces the list, and a failed product request rolls page back.
 */
package com.zalralix.buy.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalralix.buy.MainActivity;
import com.zalralix.buy.R;
import com.zalralix.buy.activity.LoginActivity;
import com.zalralix.buy.activity.NewMessageCenterActivity;
import com.zalralix.buy.activity.ProductDetailActivity;
import com.zalralix.buy.adapter.HomeLvAdapter;
import com.zalralix.buy.adapter.PopClassfyLocalGvAdapter;
import com.zalralix.buy.adapter.PopLocalLvAdapter;
import com.zalralix.buy.adapter.ProvincesAdapter;
import com.zalralix.buy.base.BaseFragment;
import com.zalralix.buy.entity.CategoryFirstList;
import com.zalralix.buy.entity.DistanceData;
import com.zalralix.buy.entity.HomeIndex;
import com.zalralix.buy.entity.HomeProductList;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.AutoScrollViewPager;
import com.zalralix.buy.view.GunDongTiao;
import com.zalralix.buy.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick serves the filter bar, layout toggle, filter chips and title bar buttons, switching
 * on the clicked view's id.
 */
public class HomeFragment<E> extends BaseFragment implements OnClickListener {

	protected String TAG = this.getClass().getSimpleName();
	// view
	/** 首页轮播图组件 */
	private AutoScrollViewPager vp_home_header;
	/** 首页商品列表gridview */
	private MyGridView lv_faragment_home_bottom;

	// adapter
	private HomeLvAdapter listActivityListViewAdapter;
	// data
	private List<String> mUrlList;
	/** 商品列表 */
	private List<HomeProductList.homeProductItem> lists_product;

	/**
	 * Banner image URLs taken from each 1001 reply; thumbnails are appended here and the list is
	 * not cleared anywhere in this class.
	 */
	private List<String> luoboSrc = new ArrayList<String>();
	
	// state
	/** 是否列表模式 */
	private boolean listMode = true;

	/**
	 * 1-based page sent with every product request. A pull-up increments it before sending, every
	 * filter change sets it back to 1, and productRequestFailed lowers it again when it is above
	 * 1.
	 */
	private int page = 1;
	private int pageNum = 20;



	private EditText et_buy_fragment_low;
	private EditText et_buy_fragment_hight;
	private TextView tv_popup_buy_filtrate_all;
	private TextView tv_popup_buy_filtrate_bu;
	private TextView tv_popup_buy_filtrate_local;
	/**
	 * These three flags hold only the last toggle result of each chip; the submit handler reads
	 * isSelected() on the chip views instead.
	 */
	private boolean allProductState;
	private boolean buState;
	private boolean benState;
	private PopupWindow screenPopWindow;
	private ImageView iv_fragment_home;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private PullToRefreshScrollView sv_home;
	private ImageView iv_fragment_home_scrolltop;
	private TextView tv_homefragment_pd_sale;
	private TextView tv_homefragment_pd_screen;
	private TextView tv_homefragment_pd_category;
	private RelativeLayout rl_homefragment_pd_sale;
	private RelativeLayout rl_homefragment_pd_screen;
	private RelativeLayout rl_homefragment_pd_category;
	private ImageView iv_homefragment_pd_condation;
	private PopupWindow salePopWindow;
	private ListView lv_pop_local_screen;
	private PopLocalLvAdapter popLocalLvAdapter;
	private List<String> popLvData;
	/**
	 * Level the area dialog is at: 0 lists provinces, 1 the cities of p_id, 2 the districts of
	 * c_id, and 3 once a district has been picked.
	 */
	int selectIndex = 0;
	private List<CategoryFirstList.CategoryFirstSub> classfyList;
	private PopupWindow classfyPopWindow;
	private GridView gv_pop_classfy_local_classify;
	private PopClassfyLocalGvAdapter popClassfyAdapter;
	/**
	 * The current sort, price, type and category filters; an empty string means getProductData
	 * leaves that key out of the request.
	 */
	private String sort_type = "";
	private String priceHigh = "";
	private String priceLow = "";
	private String product_type = "";
	private String category_id = "";
	private String selectProvince;
	private String selectCity;
	private String selectDistrict;
	/**
	 * Codes of the picked province, city and district. p_id and c_id are the keys of the cached
	 * city and district lists in Constants, and the 1008 and 1009 replies store their lists under
	 * them.
	 */
	private String p_id;
	private String c_id;
	private String d_id;
	private TextView tv_title_left;
	private TextView tv_title_right;
	private EditText et_search_text;
	private ProvincesAdapter mAdapter;
	private Dialog dialog;
	private LinearLayout textLiner;
	private ListView lv_dialog_prodetailactivity;
	private GunDongTiao gdt_homefragment;
	
	@Override
	protected View createSuccessView() {
		View view = View.inflate(getActivity(), R.layout.fragment_home, null);
		return view;
	}
	
	/**
	 * Binds the filter bar inside the included header, the pull-to-refresh scroll view and the
	 * product grid, then sends the carousel and first product requests. Both requests go through
	 * volleryUtils, so it must already be set when this runs.
	 */
	@Override
	protected void initView(View view) {
		ImageButton ib_fragment_home = (ImageButton) view.findViewById(R.id.ib_fragment_home);
		View includeView = view.findViewById(R.id.ic_fragment_home);
		rl_homefragment_pd_sale = (RelativeLayout) includeView.findViewById(R.id.rl_homefragment_pd_sale);
		rl_homefragment_pd_screen = (RelativeLayout) includeView.findViewById(R.id.rl_homefragment_pd_screen);
		rl_homefragment_pd_category = (RelativeLayout) includeView.findViewById(R.id.rl_homefragment_pd_category);
		tv_homefragment_pd_sale = (TextView) includeView.findViewById(R.id.tv_homefragment_pd_sale);
		tv_homefragment_pd_screen = (TextView) includeView.findViewById(R.id.tv_homefragment_pd_screen);
		tv_homefragment_pd_category = (TextView) includeView.findViewById(R.id.tv_homefragment_pd_category);
		iv_homefragment_pd_condation = (ImageView) includeView.findViewById(R.id.iv_homefragment_pd_condation);
		rl_homefragment_pd_sale.setOnClickListener(this);
		rl_homefragment_pd_screen.setOnClickListener(this);
		rl_homefragment_pd_category.setOnClickListener(this);
		iv_homefragment_pd_condation.setOnClickListener(this);
		
		ib_fragment_home.setOnClickListener(this);
		iv_fragment_home = (ImageView) view.findViewById(R.id.iv_fragment_home);
		sv_home = (PullToRefreshScrollView) view.findViewById(R.id.sv_home);
		// Only pulling up at the bottom triggers a refresh, and that refresh loads the next page.
		sv_home.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		sv_home.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// page is advanced before the request so it asks for the next page. If the request
				// fails, productRequestFailed gives the page back; for example, page 3 fails, page
				// returns to 2, and the next pull asks for 3 again.
				page++;
				getProductData(sort_type,priceLow,priceHigh,product_type,category_id);
			}
		});
		// header
		vp_home_header = (AutoScrollViewPager) view.findViewById(R.id.vp_home_header);
		vp_home_header.SetOnItemClickListener(new AutoScrollViewPager.ItemClickListener() {

			@Override
			public void OnItemClick(int position) {

			}
		});

		// listActivity
		lv_faragment_home_bottom = (MyGridView) view.findViewById(R.id.lv_faragment_home_bottom);

		// The "1" adapter goes with the one-column grid; the layout toggle in onClick swaps in a
		// "2" adapter with two columns.
		listActivityListViewAdapter = new HomeLvAdapter(getActivity(),"1");
		lv_faragment_home_bottom.setAdapter(listActivityListViewAdapter);
		lv_faragment_home_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent  = new Intent(getActivity(), ProductDetailActivity.class);
				// position indexes lists_product, the same list the 1021 reply hands to the
				// adapter, so the grid cell and the opened product match.
				intent .putExtra("product_id", lists_product.get(position).getId());
				startActivity(intent);
			}
		});
		getLunBoData();
		getProductData(sort_type,priceLow,priceHigh,product_type,category_id);
	}

	@Override
	public void onResume() {
		super.onResume();
		tv_title_left = (TextView) getActivity().findViewById(R.id.tv_title_left);
		et_search_text = (EditText) getActivity().findViewById(R.id.et_search_text);
		tv_title_left.setOnClickListener(this);
		tv_title_right = (TextView) getActivity().findViewById(R.id.tv_title_right);
		tv_title_right.setBackgroundResource(R.drawable.message);
		tv_title_right.setOnClickListener(this);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			onPause();
		} else {
			onResume();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_homefragment_pd_sale:
			// Clears the highlight of the other two tabs; the sort tab's own text changes only
			// when a sort is picked.
			tv_homefragment_pd_screen.setSelected(false);
			tv_homefragment_pd_category.setSelected(false);
			showSalePopupWindow(rl_homefragment_pd_sale);
			
			break;
		case R.id.rl_homefragment_pd_screen:
			tv_homefragment_pd_screen.setSelected(true);
			tv_homefragment_pd_category.setSelected(false);
			showScreenPopupWindow(rl_homefragment_pd_screen);
			break;
		case R.id.rl_homefragment_pd_category:
			tv_homefragment_pd_screen.setSelected(false);
			tv_homefragment_pd_category.setSelected(true);
			showClassifyPopWindow(rl_homefragment_pd_category);
			break;
		case R.id.iv_homefragment_pd_condation:
			// Swaps the grid between layouts. For example, in list mode it switches to 2 columns
			// with a "2" adapter and clears listMode; the next tap restores 1 column with a "1"
			// adapter.
			if (listMode) {
				lv_faragment_home_bottom.setNumColumns(2);
				listActivityListViewAdapter = new HomeLvAdapter(mContext,"2");
				iv_homefragment_pd_condation.setBackgroundResource(R.drawable.shop_horizontal);
				listMode = false;
			} else {
				lv_faragment_home_bottom.setNumColumns(1);
				listActivityListViewAdapter = new HomeLvAdapter(mContext,"1");
                 iv_homefragment_pd_condation.setBackgroundResource(R.drawable.shop_list);
				listMode = true;
			}
			lv_faragment_home_bottom.setAdapter(listActivityListViewAdapter);
			// The new adapter gets the products already loaded, so the grid refills without a new
			// request. The scroll then goes back to the top.
			listActivityListViewAdapter.setmProductList(lists_product);
			listActivityListViewAdapter.notifyDataSetInvalidated();
			sv_home.getRefreshableView().smoothScrollTo(0, 0);
			break;
		case R.id.tv_popup_buy_filtrate_all:
			// "All" excludes the other two chips. The other two chips may both be on together, and
			// turning either one on clears "All".
			allProductState = !tv_popup_buy_filtrate_all.isSelected();
			if (allProductState) {
				tv_popup_buy_filtrate_all.setSelected(true);
				tv_popup_buy_filtrate_bu.setSelected(false);
				tv_popup_buy_filtrate_local.setSelected(false);
			} else {
				tv_popup_buy_filtrate_all.setSelected(false);
			}
			break;
		case R.id.tv_popup_buy_filtrate_bu:
			buState = !tv_popup_buy_filtrate_bu.isSelected();
			if (buState) {
				tv_popup_buy_filtrate_all.setSelected(false);
				tv_popup_buy_filtrate_bu.setSelected(true);
			} else {
				tv_popup_buy_filtrate_bu.setSelected(false);
			}
			break;
		case R.id.tv_popup_buy_filtrate_local:
			benState = !tv_popup_buy_filtrate_local.isSelected();
			if (benState) {
				tv_popup_buy_filtrate_all.setSelected(false);
				tv_popup_buy_filtrate_local.setSelected(true);
			} else {
				tv_popup_buy_filtrate_local.setSelected(false);
			}
			break;
		case R.id.tv_title_left:
			// A fresh header row for the province and city breadcrumb, so each opening of the
			// dialog starts with no crumbs.
			textLiner = new LinearLayout(getActivity());
			textLiner.setOrientation(LinearLayout.HORIZONTAL);
			textLiner.removeAllViews();
			showDialog();
			break;
		case R.id.tv_title_right:
			// A non-null getUser_2() is treated as logged in, here and in the district handler. A
			// logged-in user opens the message center; anyone else is sent to login.
			if (loginInfo.getUser_2() != null) {
				intentJump(getActivity(), NewMessageCenterActivity.class, null);
			}else{
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		default:
			break;
		}
	}

	private void showClassifyPopWindow(View parent) {
		View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_classfy_local, null);
		gv_pop_classfy_local_classify = (GridView) popupWindow_view.findViewById(R.id.gv_pop_classfy_local_classify);
		// The popup is 40% of the window height; for a 1920-pixel window, 1920*0.4 gives 768.
		int windowHeigh = Util.getInstance().getWindowHeigh(mContext);
		int popheight = (int) (windowHeigh*0.4);
		// The window, its adapter and the category request are created only on the first open;
		// later calls reuse classfyPopWindow.
		if (classfyPopWindow==null) {
			classfyPopWindow = new PopupWindow(popupWindow_view, LayoutParams.WRAP_CONTENT, popheight,true);
			popClassfyAdapter = new PopClassfyLocalGvAdapter(getActivity());
			gv_pop_classfy_local_classify.setAdapter(popClassfyAdapter);
			getClassfyData();
		}
		classfyPopWindow.setTouchable(true);
		classfyPopWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		gv_pop_classfy_local_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				page = 1;
				String categoryId;
				// Position 0 is the "all products" entry that the 1010 reply inserts at the head
				// of classfyList, so it clears the category filter. Any other position filters by
				// that entry's id.
				if (position==0) {
					category_id = "";
				}else {
				categoryId = classfyList.get(position).getId();
				 category_id = categoryId;
				}
				getProductData(sort_type,priceLow,priceHigh,product_type,category_id);
				classfyPopWindow.dismiss();
			}
		});
		classfyPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop));
		classfyPopWindow.showAsDropDown(parent);
	}

	private void getClassfyData() {
		Map<String, String> params = new HashMap<String, String>();
		// The reply comes back under request code 1010, which fills popClassfyAdapter.
		params.put("category_id", "0");
		params.put("is_all_sub", "0");
		volleryUtils.postNetValues(getActivity(), Constants.GET_LIST_CLASSIFICATION, params, 1010);
	}

	private void showScreenPopupWindow(View parent) {
		// Unlike the other two popups, a new full-screen window is built on every open. The price
		// fields are refilled from the current priceLow and priceHigh.
		View popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.popup_buy_filtrate, null);
		et_buy_fragment_low = (EditText) popupWindow_view.findViewById(R.id.et_buy_fragment_low);
		et_buy_fragment_hight = (EditText) popupWindow_view.findViewById(R.id.et_buy_fragment_hight);
		et_buy_fragment_low.setText(priceLow);
		et_buy_fragment_hight.setText(priceHigh);
		tv_popup_buy_filtrate_all = (TextView) popupWindow_view.findViewById(R.id.tv_popup_buy_filtrate_all);
		tv_popup_buy_filtrate_all.setOnClickListener(this);
		tv_popup_buy_filtrate_bu = (TextView) popupWindow_view.findViewById(R.id.tv_popup_buy_filtrate_bu);
		tv_popup_buy_filtrate_bu.setOnClickListener(this);
		tv_popup_buy_filtrate_local = (TextView) popupWindow_view.findViewById(R.id.tv_popup_buy_filtrate_local);
		tv_popup_buy_filtrate_local.setOnClickListener(this);
		if (tv_popup_buy_filtrate_all.isSelected()) {
			tv_popup_buy_filtrate_all.setSelected(true);
		}else {
			tv_popup_buy_filtrate_all.setSelected(false);
		}
		if (tv_popup_buy_filtrate_bu.isSelected()) {
			tv_popup_buy_filtrate_bu.setSelected(true);
		}else {
			tv_popup_buy_filtrate_bu.setSelected(false);
		}
		if (tv_popup_buy_filtrate_local.isSelected()) {
			tv_popup_buy_filtrate_local.setSelected(true);
		}else {
			tv_popup_buy_filtrate_local.setSelected(false);
		}
		Button bt_popup_buy_fragment_reset = (Button) popupWindow_view.findViewById(R.id.bt_popup_buy_fragment_reset);
		Button btn_buy_fragment_submit = (Button) popupWindow_view
				.findViewById(R.id.btn_buy_fragment_submit);
		
		screenPopWindow = new PopupWindow(popupWindow_view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		screenPopWindow.setTouchable(true);
		screenPopWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		// Clears the price and type filters and reloads page 1 at once; the sort and category
		// filters are kept.
		bt_popup_buy_fragment_reset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_buy_fragment_low.setText("");
				et_buy_fragment_hight.setText("");
				tv_popup_buy_filtrate_all.setSelected(false);
				tv_popup_buy_filtrate_local.setSelected(false);
				tv_popup_buy_filtrate_bu.setSelected(false);
				page = 1;
				priceLow = "";
				priceHigh = "";
				product_type  = "";
				getProductData(sort_type,priceLow,priceHigh,product_type,category_id);
				screenPopWindow.dismiss();
			}
		});
		btn_buy_fragment_submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				page = 1;
				// Prices are stored as typed, after trimming, and getProductData sends a range
				// only when both ends are non-empty.
				String lowPrice = et_buy_fragment_low.getText().toString().trim();
				String highPrice = et_buy_fragment_hight.getText().toString().trim();
				priceLow = lowPrice;
				priceHigh = highPrice;
				// The checks run in order, so the later one wins. "All" gives "", local gives "1",
				// bu gives "2", and local plus bu passes through "1" and "2" to end at "3". With
				// no chip selected, product_type keeps its previous value.
				if (tv_popup_buy_filtrate_all.isSelected()) {
					product_type = "";
				}
				if (tv_popup_buy_filtrate_local.isSelected()) {
					product_type = "1";
				}
				if (tv_popup_buy_filtrate_bu.isSelected()) {
					product_type = "2";
				}
				if (tv_popup_buy_filtrate_local.isSelected()&&tv_popup_buy_filtrate_bu.isSelected()) {
					product_type = "3";
				}
				getProductData(sort_type,priceLow,priceHigh,product_type,category_id);
				screenPopWindow.dismiss();
			}
		});

		screenPopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop));
		screenPopWindow.showAsDropDown(parent);
	}

	private void showSalePopupWindow(View parent) {
		View popupWindow_view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_local_screen, null);
		lv_pop_local_screen = (ListView) popupWindow_view.findViewById(R.id.lv_pop_local_screen);
		int windowHeigh = Util.getInstance().getWindowHeigh(mContext);
		// The popup is 30% of the window height; for a 1920-pixel window, 1920*0.3 gives 576.
		int popheight = (int) (windowHeigh*0.3);
		// Created only on the first open, together with its labels and adapter; later opens reuse
		// salePopWindow.
		if (salePopWindow==null) {
			salePopWindow = new PopupWindow(popupWindow_view, LayoutParams.WRAP_CONTENT, popheight,true);
			initPopData();
			popLocalLvAdapter = new PopLocalLvAdapter(getActivity());
			lv_pop_local_screen.setAdapter(popLocalLvAdapter);
			popLocalLvAdapter.setList(popLvData);
			popLocalLvAdapter.notifyDataSetChanged();
		}
		salePopWindow.setTouchable(true);
		salePopWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});
		lv_pop_local_screen.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions map to sort_type "0", "sales", "price_up" and "price_down", and the
				// picked label is shown on the tab. Any other position leaves the sort unchanged
				// but still reloads page 1.
				switch (position) {
				case 0:
					sort_type = "0";
					tv_homefragment_pd_sale.setText(popLvData.get(position));
					break;
				case 1:
					sort_type = "sales";
					tv_homefragment_pd_sale.setText(popLvData.get(position));
					break;
				case 2:
					sort_type = "price_up";
					tv_homefragment_pd_sale.setText(popLvData.get(position));
					break;
				case 3:
					sort_type = "price_down";
					tv_homefragment_pd_sale.setText(popLvData.get(position));
					break;
				default:
					break;
				}
				page = 1;
				getProductData(sort_type,priceLow,priceHigh,product_type,category_id);
				salePopWindow.dismiss();
				
			}
		});
		salePopWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop));
		salePopWindow.showAsDropDown(parent);
	}

	/**
	 * The order of these labels must match the positions handled in the item click switch of
	 * showSalePopupWindow.
	 */
	private void initPopData() {
		popLvData = new ArrayList<String>();
		popLvData.add("综合排序");
		popLvData.add("销售从高到底");
		popLvData.add("价格从低到高");
		popLvData.add("价格从高到低");
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
		// Stores the request helper that every request method in this class posts through.
		this.volleryUtils = volleryUtils;
	}

	@Override
	public void onNetError(String errorCode) {
		productRequestFailed();
	}

	/**
	 * A product request that was not sent, failed or was rejected stops the pull indicator and
	 * gives back the page that a pull-up advanced.
	 */
	private void productRequestFailed() {
		// Stopping the indicator lets a new pull-up start. The page>1 guard keeps page from
		// dropping below 1.
		sv_home.onRefreshComplete();
		if (page > 1) {
			page--;
		}
	}

	@Override
	public Application getApplication() {
		return null;
	}

	@Override
	public Context getContext() {
		return null;
	}

	@Override
	public SharedPreferences getLoginUserSharedPre() {
		return null;
	}

	/**
	 * Three-step province, city and district picker. The list's header row collects a red "name>"
	 * crumb for each pick and takes position 0, so item positions are offset by one. Each level is
	 * read from the Constants cache, or fetched when missing, and the reply then switches the
	 * list.
	 */
	private void showDialog() {
		selectIndex = 0;
		mAdapter = new ProvincesAdapter(getActivity());
		mAdapter.setLists(Constants.LISTS_DISTANCE);
		
		 dialog = new Dialog(getActivity(), R.style.myDialogTheme);
		dialog.setContentView(R.layout.dialog_prodetailactivity);
		lv_dialog_prodetailactivity = (ListView) dialog.findViewById(R.id.lv_dialog_prodetailactivity);
		lv_dialog_prodetailactivity.addHeaderView(textLiner);
		lv_dialog_prodetailactivity.setAdapter(mAdapter);
		lv_dialog_prodetailactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the breadcrumb header and is ignored.
				if (position!=0) {
					TextView textView = new TextView(getActivity());
					textView.setTextColor(Color.RED);
					if (selectIndex==0) {
						p_id = Constants.LISTS_DISTANCE.get(position - 1).getCode();
						selectProvince = Constants.LISTS_DISTANCE.get(position - 1).getName();
						textView.setText(selectProvince + ">");
						// If the province's cities are not cached, request 1008 is sent, and its
						// reply stores the list under p_id, shows it and sets selectIndex to 1. If
						// they are cached, the dialog moves to the cities at once.
						if (Constants.MAPS_CITY.get(Constants.LISTS_DISTANCE.get(position - 1).getCode()) == null) {
							getDistanceData(1008, p_id);
						} else {
							selectIndex++;
							mAdapter.setLists(Constants.MAPS_CITY.get(p_id));
							mAdapter.notifyDataSetInvalidated();
						}
					}else if (selectIndex==1) {
							c_id = Constants.MAPS_CITY.get(p_id).get(position - 1).getCode();
							selectCity = Constants.MAPS_CITY.get(p_id).get(position - 1).getName();
							textView.setText(selectCity + ">");
							// The same pattern one level down: request 1009 or the cached
							// districts of c_id, after which selectIndex is 2.
							if (Constants.MAPS_DISTRICT.get(Constants.MAPS_CITY.get(p_id).get(position - 1).getCode()) == null) {
								getDistanceData(1009, c_id);
							} else {
								selectIndex++;
								mAdapter.setLists(Constants.MAPS_DISTRICT
										.get(Constants.MAPS_CITY.get(p_id).get(position - 1).getCode()));
								mAdapter.notifyDataSetInvalidated();
							}
					}else if (selectIndex == 2) {
							selectIndex++;
							d_id = Constants.MAPS_DISTRICT.get(c_id).get(position - 1).getCode();
							selectDistrict = Constants.MAPS_DISTRICT.get(c_id).get(position - 1).getName();
							// getProductData reads "local_area_code", so every later product
							// request is filtered by this district.
							Util.getInstance().saveSharedData(getActivity(), "district", selectDistrict);
							tv_title_left.setText(selectDistrict);
							Util.getInstance().saveSharedData(getActivity(), "local_area_code", d_id);
							page = 1;
							// When logged in, the host MainActivity is asked to refresh the cart
							// count after the area changes.
							if (loginInfo.getUser_2() != null) {
								FragmentActivity activity = getActivity();
								if (activity instanceof MainActivity) {
									((MainActivity) activity).getCartNum();
								}
							}
							Util.getInstance().saveSharedData(getActivity(), "province", selectProvince);
							Util.getInstance().saveSharedData(getActivity(), "city", selectCity);
							Util.getInstance().saveSharedData(getActivity(), "district", selectDistrict);
							// This request passes the current sort, price, type and category
							// filters, so later pages use the same ones.
							getProductData(sort_type,priceLow,priceHigh,product_type,category_id);
							dialog.dismiss();
						}
					LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// A crumb is appended on every pick at any level, including picks whose list
					// arrives later over the network.
					textLiner.addView(textView, textViewParams);
				}
			}
		});
		WindowManager windowManager = getActivity().getWindowManager();
		Display defaultDisplay = windowManager.getDefaultDisplay();
		Window dialogWindow = dialog.getWindow();
		// The dialog sits at the top right, since x=0 with RIGHT gravity keeps it against the
		// right edge. On a 1080x1920 display it measures 864 by 1728.
		dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.x = 0; // 新位置X坐标
		lp.width = (int) (defaultDisplay.getWidth() * 0.8); // 宽度
		lp.height = (int) (defaultDisplay.getHeight()*0.9); // 高度
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	private void getLunBoData() {
		Map<String, String> params = new HashMap<String, String>();
		// Sent with no parameters; the reply is handled under request code 1001.
		volleryUtils.postNetValues(getActivity(), Constants.HOME, params, 1001);
	}

	/**
	 * The caller chooses the code: 1008 for the cities of a province, 1009 for the districts of a
	 * city.
	 */
	private void getDistanceData( int requesCode,String id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("parent_code", id);
		volleryUtils.postNetValues(getActivity(), Constants.GET_DISTANCE, params, requesCode);
	}

	/**
	 * The parameters shadow the fields of the same names, and every caller passes those fields.
	 * "num" is always 20. price_range is sent as "low,high", for example "10,50", only when both
	 * ends are set. Without a stored area code no request is sent; a toast is shown and the
	 * failure path restores page.
	 */
	private void getProductData(String sort_type,String priceLow,String priceHigh,String product_type,String category_id) {
		String local_area_code = Util.getInstance().getStringSharedData(mContext, "local_area_code", null);
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page+"");
		params.put("num", "20");
		if (!TextUtils.isEmpty(sort_type)) {
			params.put("sort_type", sort_type);
		}
		if (!TextUtils.isEmpty(priceLow)&&!TextUtils.isEmpty(priceHigh)) {
			params.put("price_range", priceLow+","+priceHigh);
		}
		if (!TextUtils.isEmpty(product_type)) {
			params.put("product_type", product_type);
		}
		if (!TextUtils.isEmpty(category_id)) {
			params.put("category_id", category_id);
		}
		if (local_area_code != null) {
			params.put("area_code", local_area_code);
			volleryUtils.postNetValues(getActivity(), Constants.GET_HOME_PRODUCT_LIST, params, 1021);
		} else {
			Toast.makeText(mContext, "请选择区域", Toast.LENGTH_SHORT).show();
			productRequestFailed();
		}
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		// getData decides whether a reply is accepted. A rejected product reply also undoes the
		// page advance; rejected replies of other codes are dropped.
		boolean accepted = Util.getInstance().getData(getActivity(), result,volleryUtils);
		if (!accepted && requstCode == 1021) {
			productRequestFailed();
		}
		if (accepted) {
			switch (requstCode) {
			case 1001:
				// Thumbnails are appended to luoboSrc, then the carousel redraws from its first
				// item with auto-scroll and dots on.
				HomeIndex.HomeCarousel entity = volleryUtils.getEntity(result, HomeIndex.HomeCarousel.class);
				if (entity.getResponse_data()!=null) {
					for (int i = 0; i < entity.getResponse_data().size(); i++) {
						luoboSrc.add(entity.getResponse_data().get(i).getThumb());
					}
				}
				vp_home_header.setDataList(luoboSrc);
				vp_home_header.updateView(0);
				vp_home_header.setIsAutoScroll(true);
				vp_home_header.setIsShowDot(true);
				break;
			case 1008:
				DistanceData distanceCity = volleryUtils.getEntity(result, DistanceData.class);
				// Cached by province code, so picking the same province again skips the request.
				Constants.MAPS_CITY.put(p_id, distanceCity.getResponse_data());
				mAdapter.setLists(distanceCity.getResponse_data());
				this.selectIndex = 1;
				mAdapter.notifyDataSetInvalidated();
				break;
			case 1009:
				DistanceData distanceArea = volleryUtils.getEntity(result, DistanceData.class);
				Constants.MAPS_DISTRICT.put(c_id, distanceArea.getResponse_data());
				mAdapter.setLists(distanceArea.getResponse_data());
				this.selectIndex = 2;
				mAdapter.notifyDataSetInvalidated();
				break;
			case 1010:
				CategoryFirstList bean = volleryUtils.getEntity(result, CategoryFirstList.class);
				classfyList = bean.getResponse_data().getList();
				// A synthetic entry with only a name and no id is put at index 0; the grid
				// listener treats position 0 as "no category".
				CategoryFirstList categoryFirstList = new CategoryFirstList();
			   CategoryFirstList.CategoryFirstSub categoryFirstSub = categoryFirstList.new CategoryFirstSub();
			   categoryFirstSub.setName("所有商品");
			   classfyList.add(0,categoryFirstSub);
				popClassfyAdapter.setList(classfyList);
				popClassfyAdapter.notifyDataSetChanged();
				break;
			case 1021:
				// Page 1 replaces the list, scrolls to the top and shows the empty-state image
				// when no items came back. Later pages append to the same list object the adapter
				// holds; for example, 20 items plus a second page of 20 gives 40.
				sv_home.onRefreshComplete();
				HomeProductList product = volleryUtils.getEntity(result, HomeProductList.class);
				if (page == 1) {
					lists_product = product.getResponse_data().getList();
					listActivityListViewAdapter.setmProductList(lists_product);
					sv_home.getRefreshableView().smoothScrollTo(0, 0);
					if (lists_product.size()==0) {
						iv_fragment_home.setVisibility(View.VISIBLE);
					}else {
						iv_fragment_home.setVisibility(View.GONE);
					}
				} else {
					lists_product.addAll(product.getResponse_data().getList());
				}
				listActivityListViewAdapter.notifyDataSetInvalidated();
				if (product.getResponse_data().getList().size() == 0) {
				}
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onDestroy() {
		 super.onDestroy();
		 // Dismisses the area dialog so it is not left attached to the window of a destroyed
		 // activity.
		 if (dialog!=null) {
			dialog.dismiss();
		}
	}
	
}
