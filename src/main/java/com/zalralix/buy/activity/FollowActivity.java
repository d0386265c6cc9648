/*
 * Shows the user's followed shops in a pull-to-refresh list, one page of itemNum entries per
 * request 1003. initView reads the local area code, sets up the adapter and asks for page 1;
 * pulling down resets page to 1, and pulling up asks for the next page. onNetValuesFinished
 * replaces the list on page 1 or appends to it, then advances page, and turns off pull-up when a
 * page comes back short. Tapping a row opens ShopList only for shops in the user's own area.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ShopInfoAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.ShopItemListEntity;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 我的关注：
 */
public class FollowActivity extends BaseActivity {
    @Bind(R.id.plv_activity_search)
    PullToRefreshListView plv_activity_search;

    /**
     * Next page to request; set to 1 on pull-down and raised by one after each accepted response.
     */
    private int page = 1;
    /**
     * Page size sent as "num"; a shorter reply means there are no more pages.
     */
    private int itemNum = 20;

    private ShopInfoAdapter shopInfoAdapter;
    private List<ShopItemListEntity.ShopItem> list;
    /**
     * Area code saved under "local_area_code", or empty when none is stored; it is compared with
     * each shop's area code on tap.
     */
    private String area_code;

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // Stops the refresh indicator before the response is checked, so it also stops when
        // Util.getData rejects the reply.
        plv_activity_search.onRefreshComplete();
        if (Util.getInstance().getData(mContext, result, volleryUtils)) {
            switch (requstCode) {
                case 1003:
                    ShopItemListEntity shopItemListEntity = volleryUtils.getEntity(result, ShopItemListEntity.class);
                    if (page == 1) {
                        list = shopItemListEntity.getResponse_data().getList();
                        shopInfoAdapter.setShopItemList(list);
                        // Restores pull-up after a fresh load, since an earlier short page may
                        // have limited the list to pull-down.
                        plv_activity_search.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        list.addAll(shopItemListEntity.getResponse_data().getList());
                    }
                    // With itemNum 20, a page of 13 shops switches the list to pull-down only; a
                    // full page of 20 leaves pull-up on, and a following empty page then turns it
                    // off.
                    if (shopItemListEntity.getResponse_data().getList().size() < itemNum) {
                        plv_activity_search.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    page++;
                    shopInfoAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(mContext, R.layout.activity_search, null);
        return view;
    }

    @Override
    public void onNetError(String errorCode) {
        plv_activity_search.onRefreshComplete();
    }

    @Override
    public void initView() {
        setTitle("我的关注列表");
        // The shared search layout also holds a grid; only the list is used here.
        findViewById(R.id.ptr_gv_activity_search).setVisibility(View.GONE);

        plv_activity_search.setMode(PullToRefreshBase.Mode.BOTH);
        area_code = Util.getInstance().getStringSharedData(mContext, "local_area_code", "");
        plv_activity_search.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        shopInfoAdapter = new ShopInfoAdapter(mContext,true);
        shopInfoAdapter.setmArea_code(area_code);
        plv_activity_search.setAdapter(shopInfoAdapter);
        getData();
        plv_activity_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundleInfo = new Bundle();
                // Row positions are one ahead of list indexes, so position 0 is ignored and
                // position 1 maps to list entry 0.
                if (position - 1 >= 0) {
                    String address_code = list.get(position - 1).getArea_code();
                    if (area_code.equals(address_code)) {//判断是否属于当前区域
                        bundleInfo.putString("shop_id", list.get(position - 1).getShop_id());
                        // Adding "" turns a null field into the text "null" rather than leaving
                        // the extra null.
                        bundleInfo.putString("name", list.get(position - 1).getName() + "");
                        bundleInfo.putString("logo", list.get(position - 1).getLogo() + "");
                        bundleInfo.putString("description", list.get(position - 1).getDescription() + "");
                        bundleInfo.putString("contact", list.get(position - 1).getContact() + "");
                        intentJump(getCurrentActivity(), ShopList.class, bundleInfo);
                    } else {
                        Util.getInstance().showToastS(mContext, "此商铺与您当前区域不符", Toast.LENGTH_LONG);
                    }
                }
            }
        });
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("num", itemNum + "");
        volleryUtils.postNetValues(mContext, Constants.MY_FOLLOW_SHOP, params, 1003);

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }


}
