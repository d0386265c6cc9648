/*
 * Shows the shipping status and tracking history of one sub-order. initView reads the sub-order
 * number from the launching Intent, binds the views and sends request 2008. onNetValuesFinished
 * parses the reply into CheckLogistics and fills the image, status text, source and order numbers.
 * It then hands the tracking entries to a new LogisticsAdapter. The volleryUtils field, set
 * through netValues, is used both to send the request and to parse its reply.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalralix.buy.R;
import com.zalralix.buy.adapter.LogisticsAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.CheckLogistics;
import com.zalralix.buy.https.VolleryHttpsUtils;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 查看物流
 */
public class CheckLogisticsActivity extends BaseActivity {

    /**
     * Starts empty and is replaced, not appended to, by the list from each 2008 reply.
     */
    private List<CheckLogistics.LogisticsInfo> list = new ArrayList<CheckLogistics.LogisticsInfo>();

    /**
     * Read from the launching Intent in initView and sent as the only argument of the logistics
     * detail request.
     */
    private String sub_order_number;

    private ImageView iv_check_logistics_image;

    private TextView tv_check_logistics_status;

    private TextView tv_check_logistics_source;

    private TextView tv_check_logistics_number;

    private TextView tv_check_logistics_service;

    private ListView lv_check_logistics;

    private LogisticsAdapter logisticsAdapter;

    private View v_lines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.LOGISTICS_CHECK);
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        // Keeps the helper that initView uses to send the request and onNetValuesFinished uses to
        // parse the reply.
        this.volleryUtils = volleryUtils;
    }

    /*
     * 网络访问完成后回调方法
     */
    @Override
    public void onNetValuesFinished(String result, int flag) {

        // The Util check runs first, and the flag is examined only when it returns true, so a
        // rejected reply changes no view.
        if (Util.getInstance().getData(getCurrentActivity(), result, volleryUtils)) {
            // 2008 is the request code passed in initView; replies with any other code are
            // ignored.
            if (flag == 2008) {
                CheckLogistics logisticeInfo = volleryUtils.getEntity(result, CheckLogistics.class);
                CheckLogistics.CheckLogisTicsBody response_data = logisticeInfo.getResponse_data();
                // If the image fails to load, Glide shows mine_touxiang in its place.
                Glide.with(getCurrentActivity()).load(response_data.getImg_src()).error(R.drawable.mine_touxiang)
                        .into(iv_check_logistics_image);
                String logistics_state = response_data.getLogistic_state();
                // Codes "0" to "3" map to four status labels; any other value leaves the status
                // text as it was.
                if (logistics_state.equals("0")) {
                    tv_check_logistics_status.setText("未处理");
                } else if (logistics_state.equals("1")) {
                    tv_check_logistics_status.setText("已处理");
                } else if (logistics_state.equals("2")) {
                    tv_check_logistics_status.setText("已发货");
                } else if (logistics_state.equals("3")) {
                    tv_check_logistics_status.setText("已签收");
                }
                tv_check_logistics_source.setText(response_data.getLogistic_source());
                tv_check_logistics_number.setText(response_data.getSub_order_number());
                tv_check_logistics_service.setText(response_data.getDd_order_number());

                // The field is reassigned, so the adapter below receives the reply's own list
                // object.
                list = response_data.getLogistic_info();

                // Each reply builds a new adapter instead of refreshing an existing one.
                logisticsAdapter = new LogisticsAdapter(getCurrentActivity(), list);
                lv_check_logistics.setAdapter(logisticsAdapter);
            }
        }
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getCurrentActivity(), R.layout.activity_check_logistics, null);
        return view;
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void initView() {
        // Requires the Intent to carry a Bundle under "bundle" holding "sub_order_number";
        // ChildOrderDetailActivity supplies it from its childOrderId.
        sub_order_number = getIntent().getBundleExtra("bundle").getString("sub_order_number");
        iv_check_logistics_image = (ImageView) getLyContentView().findViewById(R.id.iv_check_logistics_image);
        tv_check_logistics_status = (TextView) getLyContentView().findViewById(R.id.tv_check_logistics_status);
        tv_check_logistics_source = (TextView) getLyContentView().findViewById(R.id.tv_check_logistics_source);
        tv_check_logistics_number = (TextView) getLyContentView().findViewById(R.id.tv_check_logistics_number);
        tv_check_logistics_service = (TextView) getLyContentView().findViewById(R.id.tv_check_logistics_service);
        v_lines = getLyContentView().findViewById(R.id.v_lines);
        lv_check_logistics = (ListView) getLyContentView().findViewById(R.id.lv_check_logistics);
        // Request code 2008 routes the reply to the matching branch in onNetValuesFinished.
        VolleryHttpsUtils.getLogisticsDetail(volleryUtils, getCurrentActivity(), 2008,
                sub_order_number);
    }

    // 网络错误回调方法
    @Override
    public void onNetError(String flag) {
    }

}
