/*
 * Changes the payment password using the same three-entry form as the login-password screen. Its
 * views are found by hand through getLyContentView after createSuccessView inflates the layout,
 * and onCreate calls initView to do this. The complete button checks the entries and posts them
 * DES-encrypted with request code CHANGE_PAY_PASSWORD. onNetValuesFinished shows a success toast
 * and closes the screen only when Util accepts a reply carrying that code.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.DES;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ChangePayPasswordActivity
 * @Description: 修改支付密码
 */
public class ChangePayPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 输入当前密码
     */
    private EditText edt_change_password_enter_current_password;

    /**
     * 修改支付密码
     */
    private EditText edt_change_pay_password_modify_payment_password;

    /**
     * 确认支付密码
     */
    private EditText edt_change_pay_password_confirm_payment_password;


    /**
     * 完成
     */
    private Button btn_change_pay_password_complete;

    /**
     * The request code linking the post in getDate to the check in onNetValuesFinished; both read
     * this one value.
     */
    private static int CHANGE_PAY_PASSWORD = 10000;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setTitle(R.string.MODIFY_PAYMENT_PASSWORD_TITLE);
        initView();
    }


    @Override
    protected View createSuccessView() {
        View setPasswordView = View.inflate(this,
                R.layout.activity_change_pay_password, null);
        return setPasswordView;
    }

    @Override
    public void initView() {

        // findViewById searches the view returned by getLyContentView, so these lookups find the
        // widgets only once that view holds the inflated activity_change_pay_password layout.
        edt_change_password_enter_current_password = (EditText) getLyContentView().findViewById(R.id.edt_change_password_enter_current_password);

        edt_change_pay_password_modify_payment_password = (EditText) getLyContentView().findViewById(R.id.edt_change_pay_password_modify_payment_password);

        edt_change_pay_password_confirm_payment_password = (EditText) getLyContentView().findViewById(R.id.edt_change_pay_password_confirm_payment_password);

        btn_change_pay_password_complete = (Button) getLyContentView().findViewById(R.id.btn_change_pay_password_complete);
        // Only this button gets a listener, so onClick's switch has a single real case.
        btn_change_pay_password_complete.setOnClickListener(this);
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {

    }

    @Override
    @SuppressWarnings({"unchecked"})
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {

        if (Util.getInstance().getData(getCurrentActivity(), result, volleryUtils)) {
            // A reply with any other code is ignored, even when Util accepts it.
            if (requstCode == CHANGE_PAY_PASSWORD) {
                Util.getInstance().showToastS(getCurrentActivity(), "修改成功");
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_change_pay_password_complete:
                String oldPaw = edt_change_password_enter_current_password.getText().toString().trim();
                String newPaw = edt_change_pay_password_modify_payment_password.getText().toString().trim();
                String newConfimPaw = edt_change_pay_password_confirm_payment_password.getText().toString().trim();
                // Each entry is trimmed first, so one made only of whitespace counts as empty and
                // shows the toast.
                if (!oldPaw.equals("") && !newPaw.equals("") && !newConfimPaw.equals("")) {
                    // 判断密码需6~12位
                    if (newPaw.length() < 6 || newConfimPaw.length() > 12) {
                        Util.getInstance().showToastR(getCurrentActivity(),
                                R.string.PASSDWORD_ERROR_LENGTH);
                    } else {
                        // 判断两次密码输入是否一致
                        if (!newPaw.equals(newConfimPaw)) {
                            // 两次密码输入不一致，报错
                            Util.getInstance().showToastR(getCurrentActivity(),
                                    R.string.PASSDWORD_ERROR_COMMEN);
                        } else {

                            getDate(oldPaw, newPaw, newConfimPaw);

                        }
                    }

                } else {
                    Toast.makeText(mContext, "输入的内容不能为空", Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                break;
        }

    }

    /**
     * Builds the three DES-encrypted parameters under old_password, new_password and
     * password_confirm. It then posts them with CHANGE_PAY_PASSWORD so the reply reaches the
     * matching branch of onNetValuesFinished.
     */
    private void getDate(String old_password, String new_password, String password_confirm) {

        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("old_password", DES.encrypt(old_password));
            params.put("new_password", DES.encrypt(new_password));
            params.put("password_confirm", DES.encrypt(password_confirm));
        } catch (Exception e) {
            e.printStackTrace();
        }
        volleryUtils.postNetValues(getCurrentActivity(), Constants.MODIFY_PAY_PASSWORD, params, CHANGE_PAY_PASSWORD);

    }


}
