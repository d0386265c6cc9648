/*
 * Shows the user's shopping rebate and runs a transfer of it to another account through a chain of
 * three dialogs. The first dialog collects account and amount and posts a name lookup (code 1001).
 * Its reply closes that dialog and opens a confirmation showing the payee's name. Confirming opens
 * a pay-password dialog, whose confirm posts the transfer (code 1002) with the DES-encrypted
 * password. A successful transfer closes the dialogs and refetches the balance (code 1003). The
 * account, amount, payee name and dialog fields are shared between the click handlers and
 * onNetValuesFinished, which is why they are fields rather than locals.
 */
package com.zalralix.buy.activity;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.RollOutNameEntity;
import com.zalralix.buy.entity.ShoppingRebate;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.DES;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

public class RebateActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Package-private rather than private so that RebateActivity$$ViewBinder in the same package
     * can assign it. initView dereferences both fields, so binding must happen before it runs.
     */
    @Bind(R.id.tv_activity_rebate_rebate)
    TextView tv_activity_rebate_rebate;
    @Bind(R.id.tv_activity_rebate_rollout)
    TextView tv_activity_rebate_rollout;
    /**
     * The dialogs are kept as fields because onNetValuesFinished dismisses them when replies
     * arrive, long after the methods that created them have returned.
     */
    private AlertDialog rollDialog;
    private AlertDialog rollConfimDialog;
    /**
     * account and money are written by the first dialog's confirm handler and read again when the
     * 1001 reply builds the confirmation dialog.
     */
    private  String account ;       //对方账户
    private  String money;          //转出金额
    private String rollOutName;     //收款人姓名
    private String payPw;     //支付密码
    private EditText edt_dialog_edit_pay_password;
    /**
     * This flag belongs to the activity, not to one dialog, so its value carries over when a new
     * pay dialog is opened.
     */
    private boolean showPassword;
    private AlertDialog payDialog;

    @Override
    public void netValues(VolleryUtils volleryUtils) {

    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // Replies are handled only when Util.getData accepts them. A rejected lookup therefore
        // leaves the first dialog open.
        if(Util.getInstance().getData(getCurrentActivity(), result, volleryUtils)){
            switch (requstCode) {
                case 1001:/*用户转账查询用户名*/
                    RollOutNameEntity rolloutEntity = volleryUtils.getEntity(result, RollOutNameEntity.class);
                    rollOutName=rolloutEntity.getResponse_data().getName();
                    // The account dialog is closed only after the name lookup succeeds, so the
                    // user can correct the input if it fails.
                    rollDialog.dismiss();
                    //获取用户名之后退出当前对话框展示和确认对话框
                    showRolloutConfimDialog(rollOutName,account,money);
                    break;
                case 1002:/*用户转账*/
                    //转账成功之后关闭对话框,重新获取用户积分数量
                    rollConfimDialog.dismiss();
                    payDialog.dismiss();
                    //更新用户积分
                    getSurPlusRebate();
                    Util.getInstance().showToastS(mContext,"转出成功", Toast.LENGTH_LONG);
                    break;
                case 1003://显示用户积分数量
                    ShoppingRebate userRebate = volleryUtils.getEntity(result, ShoppingRebate.class);
                    // The balance string is nested at response_data.data.user_rebate and is shown
                    // unformatted.
                    String userRabate=userRebate.getResponse_data().getData().getUser_rebate();
                    tv_activity_rebate_rebate.setText(userRabate);
               break;
            }
        }
    }

    @Override
    protected View createSuccessView() {
        View view=View.inflate(this, R.layout.activity_rebate, null);
        return view;
    }

    @Override
    public void initView() {
        setTitle("购物补贴");
        //获取用户购物积分数量
        String user_rebate = getIntent().getExtras().getBundle("bundle").getString("user_rebate");
        tv_activity_rebate_rebate.setText(user_rebate);
         tv_activity_rebate_rollout.setOnClickListener(this);

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_activity_rebate_rollout:
                showRolloutDialog();
                break;
        }
    }
    /**
     * 显示转账对话框 用户收取转账钱的账号和金额
     */
    private void showRolloutDialog() {
        // A fresh dialog view is inflated on every tap. The dialog is assigned to rollDialog so
        // the 1001 reply can close it.
        View dialogView = View.inflate(this, R.layout.dialog_rollout, null);
        final EditText et_dialog_rollou_account=(EditText)dialogView.findViewById(R.id.et_dialog_rollou_account);
        final EditText et_dialog_rollout_money=(EditText)dialogView.findViewById(R.id.et_dialog_rollout_money);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView tv_dialog_rollout_confim = (TextView) dialogView.findViewById(R.id.tv_dialog_rollout_confim);
        TextView tv_dialog_rollout_cancel = (TextView) dialogView.findViewById(R.id.tv_dialog_rollout_cancel);
        builder.setView(dialogView);
        rollDialog = builder.create();
        rollDialog.show();

        tv_dialog_rollout_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rollDialog.dismiss();
            }
        });

        tv_dialog_rollout_confim.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                account = et_dialog_rollou_account.getText().toString().trim();
                money = et_dialog_rollout_money.getText().toString().trim();
                // Both inputs are trimmed and checked only for emptiness. The amount is not
                // checked as a number here.
                if (TextUtils.isEmpty(account)|| TextUtils.isEmpty(money)) {
                    Util.getInstance().showToastS(mContext, "金额或账号不能为空", Toast.LENGTH_LONG);
                } else {
                    //获取用户名
                    getUserName(account);
                }
            }
        });
    }
    /**获取收款人姓名*/
    private void getUserName(String account) {
        Map<String, String> param = new HashMap<String, String>();
        // username is sent only when non-empty, while type=2 is always sent.
        if (!TextUtils.isEmpty(account)) {
            param.put("username", account);
        }
        param.put("type","2");
        volleryUtils.postNetValues(getCurrentActivity(), Constants.GET_NAME_BY_ACCOUNT, param, 1001);
    }
    /**获取用户积分数量*/
    private void getSurPlusRebate(){
        HashMap<String, String> params=new HashMap<>();
        // The request carries no parameters. The reply is handled by the 1003 branch.
        volleryUtils.postNetValues(this,Constants.USER_SURPLUS,params,1003);
    }
    /**显示转账确认对话框*/
    private void showRolloutConfimDialog(final String rollOutName,final String account,final String money){
        View confimDialog = View.inflate(this, R.layout.dialog_rollout_confim, null);
        TextView tvName=(TextView)confimDialog.findViewById(R.id.tv_dialog_rollout_confim_name);
        TextView tvAccount=(TextView)confimDialog.findViewById(R.id.tv_dialog_rollout_confim_account);
        TextView tvMoney=(TextView)confimDialog.findViewById(R.id.tv_dialog_rollout_confim_money);
        tvName.setText("姓名:"+rollOutName);
        tvAccount.setText("账号:"+account);
        // Formatting is for display only. For example, "50" is shown as "转出金额:50.00" and "50.5"
        // stays "转出金额:50.5". The value posted later is the raw string.
        if (money.contains(".")){
            tvMoney.setText("转出金额:"+money);
        }else {
            tvMoney.setText("转出金额:"+money+".00");
        }
        TextView cancel=(TextView)confimDialog.findViewById(R.id.tv_dialog_rollout_confim_cancel);
        TextView confim=(TextView)confimDialog.findViewById(R.id.tv_dialog_rollout_confim_confim);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(confimDialog);
        rollConfimDialog = builder.create();
        rollConfimDialog.show();
        //取消按钮的点击事件
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rollConfimDialog.dismiss();
            }
        });
        //确认按钮的点击事件
        confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation closes before the pay dialog opens, so only one dialog is
                // showing at a time.
                rollConfimDialog.dismiss();
                showPayPasswordDialog(rollOutName,account,money);
            }
        });
    }
    /**显示支付对话框*/
    private void showPayPasswordDialog(final String rollOutName, final String account, final String money) {
        View payDialogView = View.inflate(this, R.layout.dialog_edit_pay_password, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Stored in a field because the listeners below read it. Each call replaces it with the
        // new dialog's input.
        edt_dialog_edit_pay_password=(EditText)payDialogView.findViewById(R.id.edt_dialog_edit_pay_password);
        TextView tv_dialog_edit_pw_cancel = (TextView) payDialogView.findViewById(R.id.tv_dialog_edit_pw_cancel);
        TextView tv_dialog_edit_pw_confim = (TextView) payDialogView.findViewById(R.id.tv_dialog_edit_pw_confim);
        final ImageView iv_dialog_edit_pay_delete=(ImageView)payDialogView.findViewById(R.id.iv_dialog_edit_pay_delete);
        ImageView iv_dialog_edit_pay_eyes=(ImageView)payDialogView.findViewById(R.id.iv_dialog_edit_pay_eyes);

        builder.setView(payDialogView);
        payDialog = builder.create();
        payDialog.show();
        //设置密码是否可见
        iv_dialog_edit_pay_eyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between a visible-password and a masked-password input type. Both
                // keep TYPE_CLASS_TEXT.
                showPassword = !showPassword;
                if (showPassword){
                    edt_dialog_edit_pay_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    edt_dialog_edit_pay_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        /**点击删除按钮**/
        iv_dialog_edit_pay_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_dialog_edit_pay_password.setText("");
            }
        });

        /**设置监听文本框输入的内容*/
        edt_dialog_edit_pay_password.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete icon is visible only while the field has text. Clearing it through
                // the icon triggers this callback again and hides the icon.
                if (s.length() == 0) {
                    /**如果文本框没有内容，就隐藏删除按钮**/
                    iv_dialog_edit_pay_delete.setVisibility(View.GONE);
                } else {
                    /**如果文本框有内容，就显示删除按钮**/
                    iv_dialog_edit_pay_delete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_dialog_edit_pw_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });

        tv_dialog_edit_pw_confim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is trimmed. An empty result means pay_password is left out of the
                // request.
                payPw=edt_dialog_edit_pay_password.getText().toString().trim();
                transConfim(rollOutName,account,money,payPw);
            }
        });
    }
    /**用户转账*/
    private void transConfim(String rollOutName,String account, String money, String payPw) {
        Map<String, String> param = new HashMap<String, String>();
        // Each field is added only when non-empty, while os_type=2 is always sent. Success is
        // handled by the 1002 branch.
        if (!TextUtils.isEmpty(rollOutName)) {
            param.put("target_realname", rollOutName);
        }
        if (!TextUtils.isEmpty(account)) {
            param.put("target_mobile", account);
        }
        if (!TextUtils.isEmpty(money)) {
            param.put("value", money);
        }
        if (!TextUtils.isEmpty(payPw)) {
            try {
                // If DES.encrypt throws, the stack trace is printed and the request is still
                // posted, without pay_password.
                param.put("pay_password", DES.encrypt(payPw));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        param.put("os_type", "2");
        volleryUtils.postNetValues(getCurrentActivity(), Constants.REBATE_ROLLOUT, param, 1002);
    }
}
