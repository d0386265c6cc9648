/*
 * Lists the user's shipping addresses and hands the default one back to the caller when the screen
 * closes. The list is requested in initView and again on every resume, under code 1001 with no
 * parameters, and each reply replaces the adapter's data. The new-address button opens
 * AddressEditActivity with status "0". The title's back view and the back key both run
 * finishActivity.
 */
package com.zalralix.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ShoppingAddressAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.GetAddress;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址
 */
public class ShoppingAddressActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv_shipping_address;
    private Button btn_shipping_address_new;
    /**
     * Null until the first 1001 reply arrives; finishActivity checks for this.
     */
    List<GetAddress.addressItem> lists;
    List<GetAddress.addressItem> mLists = new ArrayList<GetAddress.addressItem>();
    private String sign;
    private ShoppingAddressAdapter myAdapter;
    /**
     * Shared by the edit request and the returned result; each use creates a new Bundle.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.SHIPPING_ADDRESS_MANAGEMENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 编辑点击事件
            case R.id.btn_shipping_address_new:
                bundle = new Bundle();
                bundle.putString("status","0");
                intentJump(getCurrentActivity(), AddressEditActivity.class,bundle);
                break;

            // 点击返回按钮
            case R.id.tv_title_left:
                finishActivity();
                break;

            default:
                break;
        }
    }

    // 返回数据
    private void finishActivity() {
        // Result code 10086 is always set, with a "bundle" extra that holds "address" only when an
        // item has is_default "1". For items marked "0", "1", "1" the second one is returned. With
        // no default, or no list yet, the bundle is empty.
        Intent mIntent = new Intent();
        bundle = new Bundle();
        if (lists != null) {
            for (GetAddress.addressItem item : lists) {
                // The default address is returned, as ShippingAddressActivity does.
                if (item.getIs_default().equals("1")) {
                    bundle.putSerializable("address", item);
                    break;
                }
            }
        }

        mIntent.putExtra("bundle", bundle);

        setResult(10086, mIntent);
        finish();
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getCurrentActivity(),
                R.layout.activity_shopping_direct_address, null);

        return view;
    }

    @Override
    public void initView() {
        getLeft().setOnClickListener(this);
        lv_shipping_address = (ListView) getLyContentView().findViewById(
                R.id.lv_shipping_address);
        btn_shipping_address_new = (Button) getLyContentView().findViewById(
                R.id.btn_shipping_address_new);
        btn_shipping_address_new.setOnClickListener(this);
        // Created before any data exists; setLists fills it when the 1001 reply arrives.
        myAdapter = new ShoppingAddressAdapter(getCurrentActivity());

        //发送数据请求.获取地址列表
        getData();

    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        volleryUtils.postNetValues(getCurrentActivity(), Constants.SELECT_ADDRESS, params, 1001);
    }


    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;

    }

    @Override
    public void onNetError(String errorCode) {
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        if (!Util.getInstance().getData(getCurrentActivity(), result,
                volleryUtils)) {
            return;
        }
        switch (requstCode) {
            case 1001:
                //获取地址列表
                GetAddress bean = volleryUtils.getEntity(result, GetAddress.class);
                // The adapter is set on the list view again on every reply, so the view redraws
                // with the new lists.
                lists = bean.getResponse_data().getList();
                myAdapter.setLists(lists);
                lv_shipping_address.setAdapter(myAdapter);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // finishActivity sets the result and finishes before super handles the key.
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getData only sends the request, so notifyDataSetChanged here redraws the adapter's
        // current data; the new list appears when the 1001 reply arrives.
        getData();
        myAdapter.notifyDataSetChanged();
    }
}
