/*
 * Account management screen that sends each row to its sub-screen and handles logout. Its five
 * view fields are filled by ActivityUserAccountManagement$$ViewBinder, and createSuccessView
 * supplies the layout that holds them. initView registers this class as the click listener for
 * each one. onClick then dispatches on the view id, so every id that has a listener needs a case
 * there.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.chat.utils.DemoHelper;
import com.hyphenate.EMCallBack;
import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.util.VolleryUtils;

/**
 * 功能：账号管理界面
 */
public class ActivityUserAccountManagement extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private rather than private so the binder class in this package can assign it.
     */
    @Bind(R.id.rl_activity_user_account_management_pay)
    RelativeLayout rl_activity_user_account_management_pay;

    @Bind(R.id.rl_activity_user_account_management_address)
    RelativeLayout rl_activity_user_account_management_address;

    @Bind(R.id.rl_activity_user_account_management_load)
    RelativeLayout rl_activity_user_account_management_load;

    @Bind(R.id.rl_activity_user_account_management_personal_data)
    RelativeLayout rl_activity_user_account_management_personal_data;

    @Bind(R.id.btn_activity_user_account_management_out_login)
    Button btn_activity_user_account_management_out_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ACCOUNT_MANAGEMENT);
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(this, R.layout.activity_user_account_management, null);
        return view;
    }

    @Override
    public void initView() {
        // Every field must already be bound; an unbound one is null, and the first
        // setOnClickListener call on it throws.
        rl_activity_user_account_management_load.setOnClickListener(this);
        rl_activity_user_account_management_address.setOnClickListener(this);
        rl_activity_user_account_management_pay.setOnClickListener(this);
        rl_activity_user_account_management_personal_data.setOnClickListener(this);
        btn_activity_user_account_management_out_login.setOnClickListener(this);
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {

    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        // Only the address case fills this; the other jumps pass a null bundle.
        Bundle bundle ;
        switch (v.getId()){
            case R.id.rl_activity_user_account_management_personal_data:
                intentJump(this, MyAccountActivity.class,null);
                break;
            case R.id.rl_activity_user_account_management_load:
                //登录密码
                intentJump(this, ChangeLoginPasswordActivity.class,null);
                break;
            case R.id.rl_activity_user_account_management_pay:
                //支付密码
                intentJump(this, ChangePayPasswordActivity.class,null);
                break;
            case R.id.rl_activity_user_account_management_address:
                bundle = new Bundle();
                // The address screen receives state "1"; what it does with that value is decided
                // there.
                bundle.putString("state","1");
                intentJump(this, ShippingAddressActivity.class,bundle);
                break;
            case R.id.btn_activity_user_account_management_out_login:
                // A null user means nobody is logged in, so only a toast is shown.
                if(app.getUser_2() != null ){
                    // The local login state is cleared before the DemoHelper logout, so it is gone
                    // even if that logout fails.
                    app.userLogin(null);
                    //退出环信
                    DemoHelper.getInstance().logout(true, new EMCallBack() {
                        @Override
                        public void onSuccess() {}

                        @Override
                        public void onProgress(int progress, String status) {}

                        @Override
                        public void onError(int code, String message) {}
                    });
                    // Closes at once, without waiting for the logout callback.
                    finish();
                }else{
                    Toast.makeText(this,"请登录", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
