/*
 * Builds a home-style page with an image carousel on top and a paged product list below, both
 * inside a pull-to-refresh scroll view. Code 1001 fetches the carousel and code 1023 fetches one
 * page of products, and onNetValuesFinished routes each reply by its code. Page 1 replaces the
 * product list and later pages are appended. The page counter advances only after a reply is
 * handled, and pulling is switched off once a page comes back shorter than pageNum. The refresh
 * listener, the row click handler and the reply handler share page and lists_product, and every
 * reply or error ends the refresh indicator.
 */
package com.zalralix.buy.fragment;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalralix.buy.R;
import com.zalralix.buy.activity.CountryProductDetail;
import com.zalralix.buy.activity.LoginActivity;
import com.zalralix.buy.activity.NewMessageCenterActivity;
import com.zalralix.buy.adapter.CountryLvAdapter;
import com.zalralix.buy.base.BaseFragment;
import com.zalralix.buy.entity.CountryIndex;
import com.zalralix.buy.entity.HomeProductList;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.AutoScrollViewPager;
import com.zalralix.buy.view.GunDongTiao;
import com.zalralix.buy.view.MyGridView;
import com.zalralix.buy.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页的fragment
 */
public class CountryFragment<E> extends BaseFragment implements View.OnClickListener {
    protected String TAG = getClass().getSimpleName();
    private MyListView lv_faragment_all_bottom;
    private AutoScrollViewPager vp_fragment_all_header;
    private GunDongTiao gdt_homefragment;
    private MyGridView _gv_product;
    private int[] imageLists;
    private String[] stringGirds;
    private EditText et_search_text;
    private PullToRefreshScrollView sv_home;
    private List<String> luoboSrc = new ArrayList<>();
    private List<CountryIndex.messageIndex.HomeCarousel> carouse = new ArrayList<>();
    /**
     * Number of the next page to request; it starts at 1 and is advanced in onNetValuesFinished,
     * not when a request is sent.
     */
    private int page = 1;
    /**
     * Page size used to detect the last page; getProductData sends the literal "20", so the two
     * must stay equal.
     */
    private int pageNum = 20;
    private TextView tv_fragment_home_member;
    private TextView tv_fragment_home_name;
    private List<HomeProductList.homeProductItem> lists_product;
    /**
     * Request code for product pages, used both when sending and when routing the reply.
     */
    private static int COUNTRY_PRODUCT_LIST = 1023;
    private CountryLvAdapter countryLvAdapter;
    private int number;

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getActivity(), R.layout.fragment_all, null);
        return view;
    }

    @Override
    protected void initView(View view) {
        sv_home = (PullToRefreshScrollView) view.findViewById(R.id.sv_home);
        // Only pulling up at the bottom is enabled, which calls onPullUpToRefresh to load the page
        // held in page.
        sv_home.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        sv_home.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Resetting to 1 makes the reply replace the list instead of appending to it.
                page = 1;
                getData();
                getProductData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // page is not changed here because the previous reply has already advanced it.
                getProductData();
            }
        });
        vp_fragment_all_header = (AutoScrollViewPager) view.findViewById(R.id.vp_fragment_all_header);
        lv_faragment_all_bottom = (MyListView) view.findViewById(R.id.lv_faragment_all_bottom);
        countryLvAdapter = new CountryLvAdapter(getActivity());
        lv_faragment_all_bottom.setAdapter(countryLvAdapter);
        lv_faragment_all_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position is looked up in lists_product, which holds every loaded page in
                // display order.
                bundle.putString("product_id", lists_product.get(position).getId());
                intentJump(getActivity(), CountryProductDetail.class, bundle);
            }
        });
        vp_fragment_all_header.SetOnItemClickListener(new AutoScrollViewPager.ItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });
        // Both requests go out together; their replies may arrive in either order and are handled
        // independently by request code.
        getData();
        getProductData();
    }

    @Override
    public void onResume() {
        super.onResume();
        et_search_text = (EditText) getActivity().findViewById(R.id.et_search_text);
        // These title bar views belong to the host activity; rebinding them on each resume routes
        // the message button to this tab.
        TextView tv_title_right = (TextView) getActivity().findViewById(R.id.tv_title_right);
        tv_title_right.setBackgroundResource(R.drawable.message);
        tv_title_right.setOnClickListener(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With show/hide tab switching, this forwards visibility changes to onPause/onResume so
        // the title bar is rebound when the tab reappears.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    private void getProductData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("num", "20");
        params.put("order_type", "2");
        volleryUtils.postNetValues(getActivity(), Constants.COUNTRY_PRODUCT_LIST, params,
                COUNTRY_PRODUCT_LIST);
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("order_type", "2");
        // 1001 is the carousel request code checked in onNetValuesFinished.
        volleryUtils.postNetValues(getActivity(), Constants.COUNTRY_PRODUCT, params,
                1001);

    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;
    }

    @Override
    public void onNetError(String errorCode) {
        // Ends the refresh indicator even on failure, so the pull spinner does not stay on screen.
        sv_home.onRefreshComplete();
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

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // Called before the result is checked, so the spinner stops whatever the outcome.
        sv_home.onRefreshComplete();
        if (Util.getInstance().getData(getActivity(), result, volleryUtils)) {
            if (requstCode == 1001) {
                CountryIndex entity = volleryUtils.getEntity(result, CountryIndex.class);
                // The carousel may be absent, in which case the pager still receives whatever
                // luoboSrc already holds.
                if (entity.getResponse_data().getCarousel() != null) {
                    for (int i = 0; i < entity.getResponse_data().getCarousel().size(); i++) {
                        luoboSrc.add(entity.getResponse_data().getCarousel().get(i).getThumb());
                        carouse.add(entity.getResponse_data().getCarousel().get(i));
                    }

                }
                vp_fragment_all_header.setDataList(luoboSrc);
                // Starts the pager at index 0 with auto-scroll and dots turned on.
                vp_fragment_all_header.updateView(0);
                vp_fragment_all_header.setIsAutoScroll(true);
                vp_fragment_all_header.setIsShowDot(true);
            } else if (requstCode == COUNTRY_PRODUCT_LIST) {
                HomeProductList entity = volleryUtils.getEntity(result, HomeProductList.class);
                // Page 1 replaces the list and adapter data; any later page is appended to
                // lists_product.
                if (page == 1) {
                    lists_product = entity.getResponse_data().getList();
                    countryLvAdapter.setmProductList(entity.getResponse_data().getList());
                } else {
                    lists_product.addAll(entity.getResponse_data().getList());
                }
                // Forces the list to redraw after either the replacement or the append.
                countryLvAdapter.notifyDataSetInvalidated();
                // Advanced only after a reply is handled, so a failed request leaves page
                // unchanged and the next pull asks for the same page.
                page++;
                // With pageNum 20, a full page of 20 keeps pull-up enabled, while a page of 7, or
                // an empty one, disables pulling because no further page is expected.
                if (entity.getResponse_data().getList().size() < pageNum) {
                    sv_home.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    sv_home.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                // Same login check as the category tab: a non-null getUser_2() opens messages,
                // otherwise login.
                if (loginInfo.getUser_2() != null) {
                    intentJump(getActivity(), NewMessageCenterActivity.class, null);
                } else {
                    intentJump(getActivity(), LoginActivity.class, null);
                }

                break;
        }
    }
}
