/*
 * Activates an existing buyer account by phone number and SMS code. initView fills the phone field
 * from the "account" intent extra and locks it, so the user only types the code. The code button
 * checks the phone, starts a 60-second countdown on that button and posts the number to the
 * message endpoint with request code 1004. The activate button checks both fields and posts them
 * with request code 1001. Replies come back through onNetValuesFinished, which tells the two
 * requests apart by those codes.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Countdown;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：激活账号
 **/
public class ActivationAccountActivity extends BaseActivity implements View.OnClickListener{

    private Countdown countDown;
    private EditText edt_registered_buyer_phone;
    private EditText edt_registered_buyer_code;
    private CheckBox cb_registered_buyer_registered_buyers_notice;
    private TextView tv__registered_buyers_notice;
    private Button btn_registered_code;
    private Button btn_registered_buyer_agreed_to_and_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ACTIVATION);
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // Both cases run only when Util.getData accepts the reply; otherwise nothing here reacts
        // to it.
        if (Util.getInstance().getData(mContext, result, volleryUtils)) {
            switch (requstCode) {
                // 1001 is the code passed by postActivationAccount; on success the screen closes.
                case 1001:
                    Util.getInstance().showToastS(mContext,"激活成功");
                    finish();
                    break;
                // 1004 is the code passed by getValidateCode; the screen stays open so the user
                // can type the code.
                case 1004:
                    Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public void onNetError(String errorCode) {

    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        // Unchecked cast whose type is inferred at each call site, so assigning the result to
        // another BaseActivity subclass throws ClassCastException.
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_registered_code:
                String codePhone = edt_registered_buyer_phone.getText().toString().trim();
                if (TextUtils.isEmpty(codePhone)) {
                    Util.getInstance().showToastS(mContext,"请输入手机号");
                    return;
                }

                if(!Util.getInstance().isMobileNO(codePhone)){
                    Util.getInstance().showToastR(getCurrentActivity(), R.string.CHECK_BUY_PHONT_LENGTH);
                    return;
                }else{
                    // 60000 ms in 1000 ms steps gives 60 ticks. The countdown starts before the
                    // request is sent, so it runs even if sending fails.
                    countDown = new Countdown(getCurrentActivity(), 60000, 1000, btn_registered_code);
                    countDown.start();
                    getValidateCode(codePhone);
                }
                break;
            case R.id.btn_registered_buyer_agreed_to_and_register:
                String phone = edt_registered_buyer_phone.getText().toString().trim();
                String code = edt_registered_buyer_code.getText().toString().trim();

                // Both fields are trimmed first, so a field of only spaces counts as empty.
                if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)){
                    Util.getInstance().showToastS(mContext,"内容不能为空");
                    return;
                }
                if(!Util.getInstance().isMobileNO(phone)){
                    Util.getInstance().showToastR(getCurrentActivity(), R.string.CHECK_BUY_PHONT_LENGTH);
                    return;
                }else{
                    postActivationAccount(phone,code);
                }
                break;
        }
    }

    /**
     * 功能：激活账号-提交数据
     */
    private void postActivationAccount(String phone, String code) {
        Map<String,String> params = new HashMap<>();
        params.put("mobile",phone);
        params.put("code",code);
        // Request code 1001 must match the case in onNetValuesFinished; changing only one of them
        // drops the success handling.
        volleryUtils.postNetValues(getCurrentActivity(), Constants.Activation_BUYER,params,1001);
    }

    /**
     * 获取验证码
     */
    private void getValidateCode(String phone) {
        Map<String,String> params = new HashMap<>();
        params.put("mobile",phone);
        // Sends only the phone number; 1004 ties the reply to the "sent" toast.
        volleryUtils.postNetValues(getCurrentActivity(), Constants.SEND_MESSAGE,params,1004);
    }

    @Override
    protected View createSuccessView() {
        // Reuses the buyer registration layout. initView relies on it holding every id it looks
        // up, because a missing id makes findViewById return null and the next call on it throw.
        View view = View.inflate(getCurrentActivity(), R.layout.fragment_registered_buyers_one, null);
        return view;
    }

    @Override
    public void initView() {
        String account = getIntent().getStringExtra("account");

        edt_registered_buyer_phone = (EditText) getCurrentActivity().findViewById(R.id.edt_registered_buyer_phone);
        edt_registered_buyer_phone.setText(account);
        // The field is not focusable, so the phone number from the extra cannot be edited. If the
        // extra is absent the field is empty, and both buttons stop at the empty-phone check.
        edt_registered_buyer_phone.setFocusable(false);
        edt_registered_buyer_code = (EditText) getCurrentActivity().findViewById(R.id.edt_registered_buyer_code);
        cb_registered_buyer_registered_buyers_notice = (CheckBox) getCurrentActivity().findViewById(R.id.cb_registered_buyer_registered_buyers_notice);
        btn_registered_code = (Button) getCurrentActivity().findViewById(R.id.btn_registered_code);
        btn_registered_code.setOnClickListener(this);
        tv__registered_buyers_notice = (TextView) getCurrentActivity().findViewById(R.id.tv__registered_buyers_notice);
        tv__registered_buyers_notice.setOnClickListener(this);
        btn_registered_buyer_agreed_to_and_register = (Button) getCurrentActivity().findViewById(R.id.btn_registered_buyer_agreed_to_and_register);
        btn_registered_buyer_agreed_to_and_register.setOnClickListener(this);

        // Relabels the shared layout's register button for activation and pre-checks the agreement
        // box.
        btn_registered_buyer_agreed_to_and_register.setText("立即激活");
        cb_registered_buyer_registered_buyers_notice.setChecked(true);
    }
}
