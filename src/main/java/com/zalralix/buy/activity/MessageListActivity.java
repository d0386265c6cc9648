/*
 * Shows the message list for one message type. initView reads the type id from the intent, creates
 * an empty adapter and posts a request tagged 1006. When the reply succeeds, onNetValuesFinished
 * fills the adapter with the returned list and attaches it to the list view. The list therefore
 * stays without an adapter until that reply arrives.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.MessageListAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.MessageListBean;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity {

    private ListView lv_activity_list_message;
    private MessageListAdapter messageListAdapter;
    private String msg_type_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.MESSAGE_LIST);
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(this, R.layout.activity_list_message, null);
        return view;
    }

    @Override
    public void initView() {
        // The starting intent must carry a bundle extra named "bundle"; without it this chain
        // fails before any request is sent.
        msg_type_id = getIntent().getExtras().getBundle("bundle").getString("msg_type_id");//获取消息类型
        lv_activity_list_message = (ListView) findViewById(R.id.lv_activity_list_message);//消息列表
        messageListAdapter = new MessageListAdapter(mContext);
        getData();
    }

    /**
     * 获取网络数据
     */
    private void getData() {
        Map<String, String> param = new HashMap<String, String>();
        // A missing type id simply leaves the filter out of the request.
        if (msg_type_id != null) {
            param.put("msg_type_id", msg_type_id);
        }
        // The app id is always sent, whether or not a type filter is present.
        param.put("app_id", "110");
        volleryUtils.postNetValues(this, Constants.MESSAGE_LIST, param, 1006);
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        if (Util.getInstance().getData(this, result, volleryUtils)) {
            // Only replies tagged 1006 by getData are treated as the message list.
            if (requstCode == 1006) {
                MessageListBean entity = volleryUtils.getEntity(result, MessageListBean.class);
                List<MessageListBean.MessageListInfo> list = entity.getResponse_data().getList();//获取列表
                messageListAdapter.setList(list);
                // The adapter is attached only here, after its list has been set.
                lv_activity_list_message.setAdapter(messageListAdapter);
            }
        }
    }

    @Override
    public void onNetError(String errorCode) {

    }
}
