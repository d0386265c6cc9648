/*
 * Shows the payment-failure screen: it reads the order id and amount due from the intent's nested
 * "bundle" extra, shows the amount, and asks the server for the current balance. initView looks up
 * its views in getLyContentView(), fills the amount, and then calls queryAmount. queryAmount posts
 * with request code 100012. onNetValuesFinished matches that code and writes the balance into its
 * TextView. The confirm button only closes the screen.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.QueryAmount;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付失败 Activity
 */
public class PayFailureActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_pay_failure_amount_real_pay;
    private TextView tv_pay_failure_shopping_money_balances;
    private Button btn_pay_failure_confirm;
    private String needPay;
    private String orderId;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setTitle("订单支付");
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {

    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // The reply is parsed only when Util.getData accepts it. Otherwise no branch runs and the
        // balance text keeps whatever the layout gave it.
        if(Util.getInstance().getData(getCurrentActivity(),result,volleryUtils)){
            switch (requstCode) {

                // 100012 is the code queryAmount posts with, so only the balance reply reaches
                // this branch.
                case 100012:
                    QueryAmount qAmount=volleryUtils.getEntity(result, QueryAmount.class);
                    // The raw value goes through Util.getFloat before it is shown after the "余额:"
                    // label.
                    tv_pay_failure_shopping_money_balances.setText("余额:"+ Util.getFloat(qAmount.getResponse_data().getValue()));
                    break;
            }
        }
    }

    @Override
    public void onNetError(String errorCode) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_failure_confirm:
                // Confirming does nothing but finish this activity, which returns to whatever
                // screen lies below it in the back stack.
                getCurrentActivity().finish();
                break;
        }
    }

    @Override
    protected View createSuccessView() {
        View view=View.inflate(getCurrentActivity(), R.layout.activity_pay_failure, null);
        return view;
    }

    @Override
    public void initView() {
        // Both extras sit in a Bundle stored under the key "bundle". Intent.getBundleExtra returns
        // null when that key is absent, so launching without it throws a NullPointerException
        // here.
        orderId=getIntent().getBundleExtra("bundle").getString("orderId");
        needPay=getIntent().getBundleExtra("bundle").getString("needPay");
        tv_pay_failure_amount_real_pay=(TextView)getLyContentView().findViewById(R.id.tv_pay_failure_amount_real_pay);
        tv_pay_failure_shopping_money_balances=(TextView)getLyContentView().findViewById(R.id.tv_pay_failure_shopping_money_balances);
        btn_pay_failure_confirm=(Button)getLyContentView().findViewById(R.id.btn_pay_failure_confirm);
        btn_pay_failure_confirm.setOnClickListener(this);
        // The amount due is shown exactly as the caller passed it, with no formatting.
        tv_pay_failure_amount_real_pay.setText(needPay);
        // The query runs after the views are bound, because its reply writes into
        // tv_pay_failure_shopping_money_balances.
        queryAmount();
    }

    /**查询余额*/
    private void queryAmount(){
        Map<String, String> map=new HashMap<String, String>();
        // The only parameter is type=money. The request code routes the reply to the 100012 branch
        // above.
        map.put("type","money");
        /**请求服务器**/
        volleryUtils.postNetValues(getCurrentActivity(), Constants.QUERY_AMOUNT, map,100012);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BaseActivity> T getCurrentActivity() {
        // The cast is unchecked. A caller that asks for a T this class does not satisfy gets a
        // ClassCastException at the point of assignment.
        return (T) this;
    }
}
