/*
 * Screen for verifying a buyer's account by registered number. initView finds the account field
 * and the verification button, sets the title-bar right text, and routes clicks from both to
 * onClick. onClick has no cases and the network callbacks are empty, so nothing is sent or checked
 * yet.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.util.VolleryUtils;

/**
 * 验证收货买家账号
 */
public class VerifyBuyerActivity extends BaseActivity implements View.OnClickListener {

	private EditText edt_verify_buyer_account; // 注册手机号
	private Button btn_verify_buyer_verification; // 验证

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("验证收货买家账号");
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
		View view = View.inflate(getCurrentActivity(),
				R.layout.activity_verify_buyer, null);
		return view;
	}

	@Override
	public void initView() {
		// getRight() is the title bar's right-hand text view, the same one
		// TransactionRecordsActivity uses for its filter button.
		getRight().setText(R.string.REGISTERED);
		edt_verify_buyer_account = (EditText) getLyContentView().findViewById(
				R.id.edt_verify_buyer_account);
		btn_verify_buyer_verification = (Button) getLyContentView()
				.findViewById(R.id.btn_verify_buyer_verification);
		// Both the button and the right title text share this activity as click listener, so they
		// are told apart in onClick by view id.
		btn_verify_buyer_verification.setOnClickListener(this);
		getRight().setOnClickListener(this);
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
	}

	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) VerifyBuyerActivity.this;
	}
}
