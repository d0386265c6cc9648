/*
 * Shows a paged, pull-to-refresh grid of the products in one category of one shop. initView reads
 * shop_id, category_name and shop_category_id from the Intent, sets the title, wires the grid,
 * adapter and item click, and loads the first page. getData posts the current page and the page
 * size with request code 1005. A reply for page 1 replaces the list and any later page is
 * appended, and productPage advances after every accepted reply. Pulling down resets to page 1,
 * pulling up fetches the next page, and a short page turns pull-up off.
 */
package com.zalralix.buy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ListLvAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.ProductList;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.LogUtil;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifiShopProductListActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshGridView ptr_gv_activity_search;
    /**
     * Given to the adapter on page 1; later pages are appended to this same list, and
     * notifyDataSetChanged makes the adapter show them.
     */
    private List<ProductList.Product> initList;

    private ListLvAdapter listLvAdapter;

    /**
     * productPage is the next page to request. pageNum is both the requested page size and the
     * threshold for detecting the last page.
     */
    private int productPage = 1, pageNum = 20;

    private String keyString;
    private String category_name;
    private String shop_id;
    private String shop_category_id;

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // The refresh indicator is stopped before the Util check, so it stops even when the reply
        // is rejected.
        ptr_gv_activity_search.onRefreshComplete();
        if (Util.getInstance().getData(ClassifiShopProductListActivity.this, result, volleryUtils)) {
            switch (requstCode) {
                case 1005:
                    ProductList productList = volleryUtils.getEntity(result, ProductList.class);
                    // Page 1 replaces the list and turns both pull directions back on, so pull-up
                    // works again after an earlier end of list.
                    if (productPage == 1) {
                        initList = productList.getResponse_data().getList();
                        listLvAdapter.setmProductList(initList);
                        ptr_gv_activity_search.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        initList.addAll(productList.getResponse_data().getList());
                    }
                    // With pageNum 20, a reply of 12 items means there are no more pages and only
                    // pull-down remains; a full 20 keeps pull-up active.
                    if (productList.getResponse_data().getList().size() < pageNum) {
                        ptr_gv_activity_search.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    // After the reply for page 1 this becomes 2, so the next pull-up requests page
                    // 2.
                    productPage++;
                    listLvAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onNetError(String requestCode) {
        // productPage is unchanged on error, so the next pull-up retries the same page.
        ptr_gv_activity_search.onRefreshComplete();
    }
    @Override
    protected View createSuccessView() {
        View view = View.inflate(mContext, R.layout.activity_shop_ptrgrid, null);
        return view;
    }

   

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void initView() {
    	
    	 shop_id = getIntent().getBundleExtra("bundle").getString("shop_id");
         category_name = getIntent().getBundleExtra("bundle").getString("category_name");
         shop_category_id = getIntent().getBundleExtra("bundle").getString("shop_category_id");
        setTitle(category_name + "");

        ptr_gv_activity_search = (PullToRefreshGridView) findViewById(R.id.ptr_gv_activity_search);
        ptr_gv_activity_search.setMode(PullToRefreshBase.Mode.BOTH);
        ptr_gv_activity_search.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page is reset before the request so that the reply replaces the list instead
                // of appending to it.
                productPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                getData();
            }
        });
        listLvAdapter = new ListLvAdapter(mContext, "1", true);
        ptr_gv_activity_search.setAdapter(listLvAdapter);

        ptr_gv_activity_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getCurrentActivity(), ProductDetailActivity.class);
                LogUtil.i("position", position + "");
                // position indexes initList directly, and that list is the one the adapter
                // displays.
                intent.putExtra("product_id", initList.get(position).getId());
                startActivity(intent);
            }
        });
        // First load: productPage is still 1 here, so the grid is filled with the first page.
        getData();
    }

    @Override
    public void onClick(View v) {

    }
    
    private void getData() {
        Map<String, String> map = new HashMap<String, String>();
        // Page and size are sent as strings; the page comes from productPage.
        map.put("page", productPage + "");
        map.put("num", pageNum + "");
        map.put("shop_id", shop_id + "");
        map.put("shop_category_id", shop_category_id);
        map.put("order_type", "2");
        // Request code 1005 matches the only case that onNetValuesFinished handles.
        volleryUtils.postNetValues(getCurrentActivity(), Constants.SHOP_LIST, map, 1005);
    }
}
