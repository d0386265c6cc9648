/*
 * Shows one shop's product categories in a list and opens that category's product list when a row
 * is tapped. initView reads shop_id from the launching intent's "bundle" extra, sets up the
 * adapter and list, and posts the category request with code 1005. onNetValuesFinished parses the
 * reply into categoryList and refreshes the adapter. The row click handler indexes the same
 * categoryList, so it relies on that reply having arrived.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ShopClassifiListAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.CategoryFirstList;
import com.zalralix.buy.entity.ShopProductCategoryEntity;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassificationActivity extends BaseActivity {
    @Bind(R.id.lv_activity_classification)
    ListView lv_activity_classification;

    private ShopClassifiListAdapter shopClassifiListAdapter;
    private List<CategoryFirstList.CategoryFirstSub> categoryList;
    private String shop_id;

    @Override
    public void onNetValuesFinished(String data, int resquestCode) {
        // The reply is parsed only when Util.getData returns true for it.
        if (Util.getInstance().getData(this, data, volleryUtils)) {
            switch (resquestCode) {
                case 1005:
                    ShopProductCategoryEntity shopCategoryFirstEntity = volleryUtils.getEntity(data, ShopProductCategoryEntity.class);//返回数据集合(分类)
                    // Kept as a field because the item click listener reads rows from it by
                    // position.
                    categoryList = shopCategoryFirstEntity.getResponse_data();
                    shopClassifiListAdapter.setCategoryList(categoryList);
                    shopClassifiListAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(mContext, R.layout.activity_classification, null);
        return view;
    }

    @Override
    public void initView() {
        // The launching intent must carry a "bundle" extra holding shop_id, since the chain reads
        // it without checks.
        shop_id = getIntent().getBundleExtra("bundle").getString("shop_id");
        setTitle("铺内分类");
        shopClassifiListAdapter = new ShopClassifiListAdapter(mContext);
        lv_activity_classification.setAdapter(shopClassifiListAdapter);

        lv_activity_classification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The list has no header, so position maps straight to a categoryList index.
                // Appending "" turns the id into a String whatever its type.
                bundle.putString("shop_category_id", categoryList.get(position).getId() + "");
                bundle.putString("shop_id", shop_id + "");
                bundle.putString("category_name", categoryList.get(position).getName() + "");
                intentJump(getCurrentActivity(), ClassifiShopProductListActivity.class, bundle);
            }
        });
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("shop_id", shop_id);
        params.put("order_type", "2");
        // Request code 1005 routes the reply to the matching case in onNetValuesFinished.
        volleryUtils.postNetValues(mContext, Constants.SHOP_CATOGRY, params, 1005);

    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        // getData and onNetValuesFinished both go through this field, so it must be set before
        // initView posts the request.
        this.volleryUtils = volleryUtils;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }
}
