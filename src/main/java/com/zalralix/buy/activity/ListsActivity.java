/*
 * Shows the products of one category fetched from the server and lets the user reorder them or
 * open one. initView reads the category from the launching Intent, wires the views and calls
 * getData. getData posts the area code, category id and current sort value with request code
 * 10004, and onNetValuesFinished builds a fresh adapter from the returned list. Tapping the price
 * header advances the sort and refetches. Tapping the sort header shows a dropdown when the
 * category reports subcategories, and tapping a row opens ProductDetailActivity with that row's
 * product id.
 */
package com.zalralix.buy.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.listProductAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.ProductList;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.DisplayUtil;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListsActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv_activity_list;
    private TextView tv_activity_list_sort;
    private TextView tv_activity_list_price;
    private RelativeLayout rl_activity_list;
    private ImageView iv_activity_list_price;

    private View commodityView;
    /**
     * Sort value sent with every request; it starts at 1 and only the price header in onClick
     * changes it.
     */
    private int sort = 1;
    private String category_id;
    private String category_name;
    /**
     * Zero when the Intent carries no such extra, because Bundle.getInt defaults to 0; zero stops
     * the sort header from showing the dropdown.
     */
    private int category_sub_num;

    private listProductAdapter listProductAdapter;
        protected Object loadData() {
        return 0;
    }

    @Override
    protected View createSuccessView() {
        // Kept in a field because initView looks up every child view in it, so createSuccessView
        // must run before initView.
        commodityView = View.inflate(this, R.layout.activity_list, null);
        return commodityView;
    }
    @Override
    public void initView() {

        setTitle(R.string.LISTS_TITLE);
        category_id = getIntent().getStringExtra("category_id");
        category_name = getIntent().getStringExtra("category_name");
        category_sub_num = getIntent().getExtras().getInt("category_sub_num");
        lv_activity_list = (ListView) commodityView.findViewById(R.id.lv_activity_list);

        tv_activity_list_sort = (TextView) commodityView.findViewById(R.id.tv_activity_list_sort);
        tv_activity_list_sort.setOnClickListener(this);

        tv_activity_list_price = (TextView) commodityView.findViewById(R.id.tv_activity_list_price);
        // The sort header starts selected, matching the initial sort of 1.
        tv_activity_list_sort.setSelected(true);

        rl_activity_list = (RelativeLayout) commodityView.findViewById(R.id.rl_activity_list);
        rl_activity_list.setOnClickListener(this);
        iv_activity_list_price = (ImageView) commodityView.findViewById(R.id.iv_activity_list_price);

        lv_activity_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ListsActivity.this,ProductDetailActivity.class);
                // Reads through the adapter field, which onNetValuesFinished replaces on each
                // response, so the position indexes the list currently shown.
                intent.putExtra("product_id",listProductAdapter.getmProductList().get(position).getId());
                startActivity(intent);
            }
        });
        getData();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_activity_list_sort:
                tv_activity_list_sort.setSelected(true);
                tv_activity_list_price.setSelected(false);
                if (category_sub_num!=0){
                    showPopupWindow();
                }
                break;

            case R.id.rl_activity_list:
                tv_activity_list_sort.setSelected(false);
                tv_activity_list_price.setSelected(true);
                // Moves from 1 to 2, then alternates between 2 and 3: successive taps send 2, 3,
                // 2, 3, so 1 is never sent again after the first tap.
                if (sort==1){
                    sort=2;
                }else if (sort==2){
                    sort=3;
                }else if (sort==3){
                    sort=2;
                }
                getData();

                break;
            default:
                break;
        }
    }
    //显示PopupWindow
    private void showPopupWindow() {
        // Ten generated labels numbered 0 to 9 fill a plain list shown in a popup 180 by 200 dp,
        // converted to pixels and anchored directly below the sort header.
        ListView listView=new ListView(this);
        ArrayList<String > arrayList=new ArrayList<String>();
        for (int i=0;i<10;i++){
            arrayList.add("分类"+i);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,arrayList);
        listView.setFocusable(true);
        listView.setBackgroundResource(R.color.grey_deep);
        listView.setFocusableInTouchMode(true);
        listView.setAdapter(arrayAdapter);
        final PopupWindow popupWindow=new PopupWindow(listView,DisplayUtil.dip2px(this,180),DisplayUtil.dip2px(this,200),true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.showAsDropDown(tv_activity_list_sort,0,0);

    }
    public void getData(){
        Map<String,String> params = new HashMap<>();
        // Area code saved in shared preferences, or null when none was stored; it goes into the
        // map as is.
        String area_code = Util.getInstance().getStringSharedData(this, "local_area_code", null);
        params.put("area_code",area_code);
        params.put("category_id",category_id);
        params.put("sort",sort+"");
        // Code 10004 is the one onNetValuesFinished checks before parsing, so other responses
        // arriving on this volleryUtils are not parsed as a product list.
        volleryUtils.postNetValues(getCurrentActivity(), Constants.GET_LIST_PRODUCT,params,10004);
    }
    @Override
    public void netValues(VolleryUtils volleryUtils) {
        // Stores the request helper that getData posts through.
        this.volleryUtils = volleryUtils;
    }

    @SuppressWarnings("hiding")
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // Util.getData gates the raw result; the response is parsed only when it returns true.
        if(Util.getInstance().getData(getCurrentActivity(), result, volleryUtils)){
            if (requstCode==10004){
                ProductList productList=volleryUtils.getEntity(result,ProductList.class);
                List<ProductList.Product> list = productList.getResponse_data().getList();
                // A new adapter is created and attached on each response, so the rows are replaced
                // rather than appended.
                listProductAdapter=new listProductAdapter(this);
                lv_activity_list.setAdapter(listProductAdapter);
                listProductAdapter.setmProductList(list);
            }

        }
    }
}
