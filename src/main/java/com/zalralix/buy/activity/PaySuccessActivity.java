/*
 * Shows the payment-success screen. initView takes the order id from the intent's nested "bundle"
 * extra, shows it, and wires the single button, which closes the activity. The network callbacks
 * are empty, so the screen makes no requests and reacts to none.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.util.VolleryUtils;

/**
 * 支付成功 Activity
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_pay_success_order;
    private Button btn_pay_success;
    private String orderId;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setTitle("支付成功");
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {

    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {

    }

    @Override
    public void onNetError(String errorCode) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_success:
                // Finishing is the button's only effect. No result is set for the caller.
                getCurrentActivity().finish();
                break;
        }
    }

    @Override
    protected View createSuccessView() {
        View view=View.inflate(getCurrentActivity(), R.layout.activity_pay_success, null);
        return view;
    }

    @Override
    public void initView() {
        // The id comes from a Bundle under the key "bundle". If that extra is missing,
        // getBundleExtra returns null and this line throws.
        orderId=getIntent().getBundleExtra("bundle").getString("orderId");
        tv_pay_success_order=(TextView)getLyContentView().findViewById(R.id.tv_pay_success_order);
        btn_pay_success=(Button)getLyContentView().findViewById(R.id.btn_pay_success);
        // The id is shown verbatim with no label.
        tv_pay_success_order.setText(orderId);
        btn_pay_success.setOnClickListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BaseActivity> T getCurrentActivity() {
        // The cast is unchecked, so a mismatched T fails with a ClassCastException at the caller.
        return (T) this;
    }
}
