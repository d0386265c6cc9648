/*
 * Shows the user's shipping addresses in a list and hands the default address back to the caller
 * when the page closes. getSortAddressData posts a request with no parameters under code 1001,
 * from initView and again from onResume. onNetValuesFinished matches that code, parses the reply
 * into GetAddress, keeps its items in lists and binds them to a new ShippingAddressAdapter. The
 * new button opens AddressEditActivity with status "0". The title-left view and the back key both
 * go through finishActivity, which returns the item whose is_default is "1" under result code
 * 10086.
 */
package com.zalralix.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ShippingAddressAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.GetAddress;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配送地址管理页：查询配送地址信息并且在此页面进行新增、修改地址管理
 */
public class ShippingAddressActivity extends BaseActivity implements
        View.OnClickListener {

    private ListView lv_shipping_address;
    private Button btn_shipping_address_new;
    /**
     * Filled only by a 1001 reply and null until then, which is why finishActivity checks it
     * before scanning.
     */
    List<GetAddress.addressItem> lists;
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.SHIPPING_ADDRESS_MANAGEMENT);
    }

    // 点击页面控件事件实现
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shipping_address_new:
                // 新增按钮

                Bundle bundle = new Bundle();
                // Marks the jump as the new-address case under the "status" key.
                bundle.putString("status", "0");
                intentJump(getCurrentActivity(), AddressEditActivity.class,
                        bundle);
                break;
            case R.id.tv_title_left:
                finishActivity();
                break;
        }
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getCurrentActivity(),
                R.layout.activity_shipping_address, null);
        return view;
    }

    // 加载页面视图，初始化页面所有控件实现
    @Override
    public void initView() {
        lv_shipping_address = (ListView) getLyContentView().findViewById(
                R.id.lv_shipping_address);
        btn_shipping_address_new = (Button) getLyContentView().findViewById(
                R.id.btn_shipping_address_new);
        btn_shipping_address_new.setOnClickListener(this);

        getSortAddressData();
    }

    // 获取配送地址列表数据网络请求
    private void getSortAddressData() {
        Map<String, String> params = new HashMap<String, String>();
        // Request code 1001 ties the reply to its case in onNetValuesFinished.
        volleryUtils.postNetValues(getCurrentActivity(),
                Constants.SELECT_ADDRESS, params, 1001);
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    // 接收网络返回的解析信息
    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // 获取网络接口返回的jsonbean对象
        if (!Util.getInstance().getData(getCurrentActivity(), result,
                volleryUtils))
            return;
        // Reached only when Util's getData accepts the result; otherwise the method returns early
        // and lists keeps its old contents.
        switch (requstCode) {
            case 1001:
                GetAddress bean = volleryUtils.getEntity(result,
                        GetAddress.class);
                // Replacing lists here also changes which item finishActivity later returns as the
                // default.
                lists = bean.getResponse_data().getList();
                ShippingAddressAdapter myAdapter = new ShippingAddressAdapter(
                        getCurrentActivity(), lists);
                lv_shipping_address.setAdapter(myAdapter);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key ends the page through finishActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
        }
        // The key event is still passed to super after finishActivity has already set the result
        // and called finish.
        return super.onKeyDown(keyCode, event);
    }

    // 关闭页面时，把默认地址返回给上一页
    private void finishActivity() {
        Intent mIntent = new Intent();
        // A fresh bundle on each call, so an address from an earlier call is never carried over;
        // with no default item, or lists still null, the bundle goes back empty.
        bundle = new Bundle();
        if (lists != null) {
            for (GetAddress.addressItem item : lists) {
                // The first item whose flag is "1" wins, and the scan stops there.
                if (item.getIs_default().equals("1")) {
                    bundle.putSerializable("address", item);
                    break;
                }
            }
        }

        mIntent.putExtra("bundle", bundle);
        // The caller receives 10086 as the result code, with the bundle under the key "bundle".
        setResult(10086, mIntent);
        finish();
    }

    // 再次进入时获取网络数据
    @Override
    protected void onResume() {
        super.onResume();
        getSortAddressData();

    }

}
