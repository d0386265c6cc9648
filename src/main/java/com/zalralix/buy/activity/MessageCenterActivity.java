package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.BoxListMessage;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_activity_message_system;
    private RelativeLayout rl_activity_message_scale;
    private RelativeLayout rl_activity_message_toast;
    private TextView tv_activity_message_system_check;
    private TextView tv_activity_message_sale_check;
    private TextView tv_activity_message_toast_check;
    private TextView tv_activity_message_stystem_content;
    private TextView tv_activity_message_sale_content;
    private TextView tv_activity_message_toast_content;
    private Bundle bundle;
    private String msg_type_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.MESSAGE_CENTER);
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(this, R.layout.activity_message, null);
        return view;
    }

    @Override
    public void initView() {
        rl_activity_message_system = (RelativeLayout) findViewById(R.id.rl_activity_message_system);//系统消息
        rl_activity_message_scale = (RelativeLayout) findViewById(R.id.rl_activity_message_scale);//销售消息
        rl_activity_message_toast = (RelativeLayout) findViewById(R.id.rl_activity_message_toast);//公告
        rl_activity_message_system.setOnClickListener(this);
        rl_activity_message_scale.setOnClickListener(this);
        rl_activity_message_toast.setOnClickListener(this);
        tv_activity_message_system_check = (TextView) findViewById(R.id.tv_activity_message_system_check);//系统消息未读消息数量
        tv_activity_message_sale_check = (TextView) findViewById(R.id.tv_activity_message_sale_check);//销售消息未读消息数量
        tv_activity_message_toast_check = (TextView) findViewById(R.id.tv_activity_message_toast_check);//公告未读消息数量
        tv_activity_message_stystem_content = (TextView) findViewById(R.id.tv_activity_message_stystem_content);//系统消息内容
        tv_activity_message_sale_content = (TextView) findViewById(R.id.tv_activity_message_sale_content);//销售消息内容
        tv_activity_message_toast_content = (TextView) findViewById(R.id.tv_activity_message_toast_content);//公告内容
        getData();
    }

    /**
     * 网络请求数据
     */
    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", "110");
        volleryUtils.postNetValues(this, Constants.BOX_MESSSAGE, params, 1005);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_activity_message_system://系统消息
                bundle = new Bundle();
                msg_type_id = "5";
                bundle.putString("msg_type_id", msg_type_id);
                intentJump(this, MessageListActivity.class, bundle);
                break;
            case R.id.rl_activity_message_scale://销售消息
                bundle = new Bundle();
                msg_type_id = "6";
                bundle.putString("msg_type_id", msg_type_id);
                intentJump(this, MessageListActivity.class, bundle);
                break;
            case R.id.rl_activity_message_toast://公告
                bundle = new Bundle();
                msg_type_id = "7";
                bundle.putString("msg_type_id", msg_type_id);
                intentJump(this, MessageListActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        if (Util.getInstance().getData(mContext, result, volleryUtils)) {
            if (requstCode == 1005) {
                BoxListMessage entity = volleryUtils.getEntity(result, BoxListMessage.class);
                List<BoxListMessage.BoxMessage> list = entity.getResponse_data().getList();//获取消息列表
                tv_activity_message_stystem_content.setText(list.get(0).getMsg_content() + "");//系统消息内容
                tv_activity_message_sale_content.setText(list.get(1).getMsg_content() + "");//销售消息内容
                tv_activity_message_toast_content.setText(list.get(2).getMsg_content() + "");//公告内容

                if (list != null && list.size() > 0) {
                    if (list.get(0).getNot_read_num() == 0) {//系统消息未读条数为0时
                        tv_activity_message_system_check.setVisibility(View.INVISIBLE);//未读消息隐藏
                    } else {
                        tv_activity_message_system_check.setVisibility(View.VISIBLE);//未读消息显示
                        tv_activity_message_system_check.setText(String.valueOf(list.get(0).getNot_read_num()));
                    }
                    if (list.get(1).getNot_read_num() == 0) {//未读条数为0时
                        tv_activity_message_sale_check.setVisibility(View.INVISIBLE);//未读消息隐藏
                    } else {
                        tv_activity_message_sale_check.setVisibility(View.VISIBLE);//未读消息显示
                        tv_activity_message_sale_check.setText(String.valueOf(list.get(1).getNot_read_num()));
                    }
                    if (list.get(2).getNot_read_num() == 0) {//未读条数为0时
                        tv_activity_message_toast_check.setVisibility(View.INVISIBLE);//未读消息隐藏
                    } else {
                        tv_activity_message_toast_check.setVisibility(View.VISIBLE);//未读消息显示
                        tv_activity_message_toast_check.setText(String.valueOf(list.get(2).getNot_read_num()));
                    }
                }

            }
        }
    }

    @Override
    public void onNetError(String errorCode) {

    }
}
