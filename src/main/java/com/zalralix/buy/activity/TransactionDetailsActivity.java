/*
 * Shows one transaction record handed over by the record list; it sends no network request and its
 * network callbacks are empty. initView reads the serialized transactionRecordsItem and writes its
 * type, amount, direction, time, counterpart mobile and remark into the @Bind fields. Those fields
 * are assigned by the companion ViewBinder's bind, which must run before initView reads them.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.TransactionRecords;
import com.zalralix.buy.util.VolleryUtils;

/**
 * 交易详情
 */
public class TransactionDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by the generated ViewBinder, so these fields cannot be private.
     */
    @Bind(R.id.tv_trasaction_details_turnover)
    TextView tv_trasaction_details_turnover;
    @Bind(R.id.tv_trasaction_details_transaction_type)
    TextView tv_trasaction_details_transaction_type;
    @Bind(R.id.tv_trasaction_details_trading_hours)
    TextView tv_trasaction_details_trading_hours;
    @Bind(R.id.tv_trasaction_details_transaction_object)
    TextView tv_trasaction_details_transaction_object;
    @Bind(R.id.tv_trasaction_details_note)
    TextView tv_trasaction_details_note;
    @Bind(R.id.tv_trasaction_details_trade_action)
    TextView tv_trasaction_details_trade_action;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.RECODER_DETAIL);
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getCurrentActivity(), R.layout.activity_transaction_details, null);
        return view;
    }


    @Override
    public void initView() {
        // The record is a Serializable stored under "values" inside the nested "bundle" Bundle,
        // which is how TransactionRecordsActivity packs it before intentJump.
        Bundle bundle = getIntent().getExtras().getBundle("bundle");
        TransactionRecords.transactionRecordsItem items = (TransactionRecords.transactionRecordsItem) bundle.getSerializable("values");
        tv_trasaction_details_transaction_type.setText(items.getType_name());
        tv_trasaction_details_turnover.setText(items.getValue());
        // Only the exact string "1" shows 转入 (transfer in). Every other value shows 转出.
        if (items.getIn_or_out().equals("1")) {
            tv_trasaction_details_trade_action.setText("转入");
        } else {
            tv_trasaction_details_trade_action.setText("转出");
        }
        tv_trasaction_details_trading_hours.setText(items.getTime());

        // The counterpart is shown by its mobile number, as the record stores it.
        tv_trasaction_details_transaction_object.setText(items.getTarget_mobile());
        tv_trasaction_details_note.setText(items.getRemark());

    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) TransactionDetailsActivity.this;
    }


    @Override
    public void onNetError(String errorCode) {

    }

}
