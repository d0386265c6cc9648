/*
 * Lets the user pay the rest of an order with a pay password. initView reads the order id from the
 * launching intent's "bundle" extra, wires the controls and requests the outstanding amount
 * (request code 748). onClick clears the field, toggles password visibility, or submits the
 * DES-encrypted password (request code 11011). onNetValuesFinished routes both replies by request
 * code: 748 shows the amount, and every 11011 reply ends this screen with a jump to the success or
 * the failure screen. needPay is written by the 748 reply and passed on to the failure screen.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.GetNeedPay;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.DES;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 余款支付界面
 */
public class OrderPaymentActivity extends BaseActivity implements
		View.OnClickListener {
	private String orderId;
	private EditText edt_order_payment_pay_password;
	private ImageView iv_order_payment_delete, iv_order_payment_eyes;
	private Button btn_order_payment_confirm_payment,
			btn_order_payment_cancel_payment;
	private TextView tv_order_payment_pay_need_pay;
	private int num = 0;
	/**
	 * Outstanding amount from the 748 reply; stays 0.0 if that reply never arrived or was
	 * rejected.
	 */
	private float needPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置标题
		setTitle("订单支付");
	}

	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {

	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		// When getData rejects the reply, only a failed payment (11011) is acted on, and a
		// rejected 748 reply leaves the amount label unchanged.
		if (Util.getInstance().getData(getCurrentActivity(), result,
				volleryUtils)) {
			if (requstCode == 11011) {
				Bundle bundle = new Bundle();
				bundle.putString("orderId", orderId);
				intentJump(getCurrentActivity(), PaySuccessActivity.class,
						bundle);
				getCurrentActivity().finish();
			} else if (requstCode == 748) {
				GetNeedPay getNeedPay = volleryUtils.getEntity(result,
						GetNeedPay.class);
				needPay = getNeedPay.getResponse_data().getNeed_pay_money();
				tv_order_payment_pay_need_pay.setText("还需支付:¥"
						+ Util.getFloat(needPay));
			}
		} else {
			if (requstCode == 11011) {
				Bundle bundle = new Bundle();
				// Passed on as text, e.g. 12.5f becomes "12.5", or "0.0" if the amount was never
				// loaded.
				bundle.putString("needPay", needPay + "");
				bundle.putString("orderId", orderId);
				intentJump(getCurrentActivity(), PayFailureActivity.class,
						bundle);
				getCurrentActivity().finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_order_payment_delete:
			edt_order_payment_pay_password.setText("");
			break;
		case R.id.iv_order_payment_eyes:
			// Only the parity of the tap count matters: an odd count shows the password and an
			// even count hides it. The first tap gives num=1 and shows it; the second gives num=2
			// and hides it again.
			num++;
			if (num % 2 == 0) {
				edt_order_payment_pay_password.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);// 密码隐藏
			} else {
				edt_order_payment_pay_password
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);// 密码显示
			}
			break;
		case R.id.btn_order_payment_confirm_payment:
			// An empty field only shows a prompt toast; whitespace-only input is not empty and is
			// submitted.
			if (edt_order_payment_pay_password.getText().toString()
					.equals("")) {
				Util.getInstance()
						.showToastR(getCurrentActivity(), R.string.ORDER_PASSWORD);
			} else {
				setData(edt_order_payment_pay_password.getText().toString());
			}
			break;
		case R.id.btn_order_payment_cancel_payment:
			finish();
			break;
		default:
			break;
		}
	}

	private void getNeedPayData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("order_number", orderId);
		params.put("order_type", "2");
		volleryUtils.postNetValues(getCurrentActivity(),
				Constants.GET_ORDER_STATUS, params,
				748);
	}

	/**
	 * Posts the balance payment, whose reply comes back to onNetValuesFinished with code 11011. If
	 * DES.encrypt throws, the exception is only printed and the request is still posted without a
	 * pay_password entry.
	 */
	private void setData(String payPwd) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("order_number", orderId);
		params.put("order_type", "2");
		try {
			params.put("pay_password", DES.encrypt(payPwd));
		} catch (Exception e) {
			e.printStackTrace();
		}
		volleryUtils.postNetValues(getCurrentActivity(),
				Constants.SURPLUS_SUBMIT, params, 11011);
	}

	@Override
	protected View createSuccessView() {
		View view = View.inflate(getCurrentActivity(),
				R.layout.activity_order_payment, null);
		return view;
	}

	@Override
	public void initView() {
		// Throws NullPointerException if the intent has no "bundle" extra; orderId has to be set
		// here before getNeedPayData sends it.
		orderId = getIntent().getBundleExtra("bundle").getString("orderId");
		edt_order_payment_pay_password = (EditText) getLyContentView()
				.findViewById(R.id.edt_order_payment_pay_password);
		// 给密码输入框设置监听
		edt_order_payment_pay_password.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The delete icon is visible only while the field holds text; it starts hidden.
				if (s.length() > 0) {
					iv_order_payment_delete
							.setVisibility(View.VISIBLE);
				} else {
					iv_order_payment_delete.setVisibility(View.GONE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		iv_order_payment_delete = (ImageView) getLyContentView().findViewById(
				R.id.iv_order_payment_delete);
		iv_order_payment_delete.setVisibility(View.GONE);
		iv_order_payment_delete.setOnClickListener(this);
		iv_order_payment_eyes = (ImageView) getLyContentView().findViewById(
				R.id.iv_order_payment_eyes);
		iv_order_payment_eyes.setOnClickListener(this);
		btn_order_payment_confirm_payment = (Button) getLyContentView()
				.findViewById(R.id.btn_order_payment_confirm_payment);
		btn_order_payment_cancel_payment = (Button) getLyContentView()
				.findViewById(R.id.btn_order_payment_cancel_payment);
		btn_order_payment_confirm_payment.setOnClickListener(this);
		btn_order_payment_cancel_payment.setOnClickListener(this);
		tv_order_payment_pay_need_pay = (TextView) getLyContentView()
				.findViewById(R.id.tv_order_payment_pay_need_pay);
		// Runs last, after every view is bound, because the 748 reply writes to
		// tv_order_payment_pay_need_pay.
		getNeedPayData();
	}

	@Override
	public void onNetError(String error) {
		
	}

}
