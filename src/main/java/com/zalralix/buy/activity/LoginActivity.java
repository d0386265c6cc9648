/*
 * Login screen for the buyer app: it reads an account and password, posts them to the login
 * endpoint, and on success stores the session and closes. initView restores a remembered account,
 * sizes the header, and hooks text watchers that show the clear and eye icons only while their
 * fields have text. onClick builds the request and tags it with code 1001. The shared network
 * helper then calls onNetValuesFinished, which reads the account field again to store it. The eye
 * toggle keeps its state in flag, and the remember checkbox decides what is written back to shared
 * preferences.
 */
package com.zalralix.buy.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.baidu.android.pushservice.PushManager;
import com.chat.utils.LoginUtils;
import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.JsonError;
import com.zalralix.buy.entity.LoginData;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.DES;
import com.zalralix.buy.util.MD5Util;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_login_eyes)
    ImageView iv_login_eyes;//密码显示隐藏
    @Bind(R.id.edt_login_account)
    EditText edt_login_account;//输入账号
    @Bind(R.id.btn_login)
    Button btn_login;//登录
    @Bind(R.id.iv_login_register)
    ImageView iv_login_register;//注册
    @Bind(R.id.iv_login_delete)
    ImageView iv_login_delete;//删除图标
    @Bind(R.id.edt_login_password)
    EditText edt_login_password;//输入密码
    @Bind(R.id.rl_login)
    RelativeLayout rl_login;//顶部布局
    @Bind(R.id.cb_login_rebember_account)
    CheckBox cb_login_rebember_account;//记住帐号
    /**
     * True while the password is shown in plain text; it starts false to match a hidden password
     * field.
     */
    private boolean flag = false;

    @Override
    protected View createSuccessView() {
        View view = View.inflate(this, R.layout.login, null);
        return view;
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        // Keeps the helper handed in by the base class; onClick and onNetValuesFinished both use
        // this stored reference.
        this.volleryUtils = volleryUtils;
    }

    @Override
    public void initView() {
        // The header is as wide as the window and 0.45 times that tall, e.g. a 1080-pixel-wide
        // window gives a 1080 by 486 header.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Util.getInstance().getWindowWith(mContext), (int) (Util.getInstance().getWindowWith(mContext) * 0.45));
        rl_login.setLayoutParams(layoutParams);
        // The account text is restored only when the saved flag is true; with no saved value the
        // flag defaults to false and the field stays empty.
        Boolean remberAccount = Util.getInstance().getBooleanSharedData(mContext, "accountState", false);
        if (remberAccount) {
            cb_login_rebember_account.setChecked(true);
            edt_login_account.setText(Util.getInstance().getStringSharedData(mContext, "userAccount", null));
        } else {
            cb_login_rebember_account.setChecked(false);
        }
        /**
         * 输入账号文本改变监听事件
         */
        edt_login_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The clear icon is shown whenever the account field holds at least one character
                // and hidden when it becomes empty, including when the clear icon empties it.
                if (s.length() == 0) {

                    iv_login_delete.setVisibility(View.GONE);

                } else {

                    iv_login_delete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /**
         * 输入密码监听事件
         */
        edt_login_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


                // Same rule for the eye icon, so the show/hide toggle is offered only while a
                // password is typed.
                if (s.length() == 0) {

                    iv_login_eyes.setVisibility(View.GONE);

                } else {

                    iv_login_eyes.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_login_eyes.setOnClickListener(this);
        iv_login_register.setOnClickListener(this);
        iv_login_delete.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_delete://删除图标
                edt_login_account.setText("");
                break;
            case R.id.iv_login_eyes://密码显示隐藏
                // Each tap flips between the hidden and visible password input types; the first
                // tap after opening shows the password.
                if (flag) {
                    edt_login_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    flag = false;
                } else {
                    edt_login_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    flag = true;
                }
                break;
            case R.id.btn_login://登录
                // Both fields are trimmed, so leading or trailing spaces are never sent.
                String account = edt_login_account.getText().toString().trim();
                String password = edt_login_password.getText().toString().trim();
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", account);
                // If encryption throws, the request still goes out without a password entry.
                try {
                    params.put("password", DES.encrypt(password));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.put("user_type", "2");
                // Code 1001 tags the request so onNetValuesFinished can recognise the login reply.
                volleryUtils.postNetValues(getCurrentActivity(), Constants.LOGIN, params, 1001);
                break;
            case R.id.iv_login_register:
                intentJump(getCurrentActivity(), RegisteredBuyersActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // The reply is first parsed for an error code, whatever the request code.
        JsonError json = volleryUtils.getEntity(result, JsonError.class);
        // 账号未激活时跳转到激活页面
        if (json.getError_code() != null && json.getError_code().equals("120112")) {
            // Passes the trimmed account so the activation screen knows which account to activate;
            // the success check below still runs after this starts.
            Intent mIntent = new Intent(mContext, ActivationAccountActivity.class);
            mIntent.putExtra("account", edt_login_account.getText().toString().trim());
            startActivity(mIntent);
        }
        // getData decides whether the reply counts as a success; only then is the login data used.
        if (Util.getInstance().getData(getCurrentActivity(), result, volleryUtils)) {
            if (requstCode == 1001) {
                // Parses the full login reply; its response data feeds both the app-wide login and
                // the stored token.
                LoginData data = volleryUtils.getEntity(result, LoginData.class);
                app.userLogin(data.getResponse_data());//登录
                //将token值转换后存储在SharedPreferences
                Util.getInstance().saveSharedData(mContext, "publicToken", MD5Util.convertMD5(data.getResponse_data().getPublic_token()));
                //将登录手机号存入全局的app中
                app.setMobile(edt_login_account.getText().toString().trim());
                //记住账号
                if (cb_login_rebember_account.isChecked()) {
                    // Saving the account and setting the flag true together lets initView restore
                    // it next time; unchecking only clears the flag, leaving the old account
                    // stored but unused.
                    Util.getInstance().saveSharedData(mContext, "userAccount", edt_login_account.getText().toString().trim());
                    Util.getInstance().saveSharedData(mContext, "accountState", true);
                } else {
                    Util.getInstance().saveSharedData(mContext, "accountState", false);
                }

                PushManager.startWork(this, 0, "YOUR_BAIDU_PUSH_API_KEY");//百度推送接入
                LoginUtils.getHuanXinData(this, null);//登录环信账号
                // Closes the login screen once storage, push registration and chat login have been
                // started.
                finish();
            }
        }
    }

    @Override
    public void onNetError(String errorCode) {

    }
}
