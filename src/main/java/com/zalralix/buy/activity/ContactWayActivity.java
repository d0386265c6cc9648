/*
 * Shows the contact entries for one order. initView reads order_number from the launching intent's
 * "bundle" extra, creates an empty adapter and posts a request with code 1004. When the reply
 * passes Util.getData, its list goes into the adapter, and only then is the adapter attached to
 * the ListView.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ContactWayAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.ContactWay;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactWayActivity extends BaseActivity {

    @Bind(R.id.lv_contact_product)
    ListView lv_contact_product;//商品列表
    private ContactWayAdapter contactWayAdapter;//列表适配器
    private String order_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.CONTACT_WAY);//联系方式
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(mContext, R.layout.activity_contact_way, null);
        return view;
    }

    @Override
    public void initView() {
        order_number = getIntent().getBundleExtra("bundle").getString("order_number");
        // The adapter starts empty and stays detached from the list until onNetValuesFinished
        // hands it data.
        contactWayAdapter = new ContactWayAdapter(mContext);
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("order_number", order_number);
        // Request code 1004 selects the parsing case in onNetValuesFinished.
        volleryUtils.postNetValues(this, Constants.CONTACT_WAY, params, 1004);//请求接口
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        // getData posts through this field, so it must be set before initView runs.
        this.volleryUtils = volleryUtils;
    }

    @Override
    public void onNetValuesFinished(String data, int requstCode) {
        if (Util.getInstance().getData(getCurrentActivity(), data, volleryUtils)) {
            switch (requstCode) {
                case 1004://联系方式
                    ContactWay contactWay = volleryUtils.getEntity(data, ContactWay.class);
                    List<ContactWay.ContactWayInfo> lists = contactWay.getResponse_data().getList();
                    contactWayAdapter.setLists(lists);
                    // Every 1004 reply sets the adapter on the list again instead of calling
                    // notifyDataSetChanged.
                    lv_contact_product.setAdapter(contactWayAdapter);
                    break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

}
