/*
 * Runs a two-page buyer registration inside one activity, where the checked radio button decides
 * which fragment the frame layout shows. Page one checks that a phone number is free (request
 * 2005), then starts a 60-second countdown and asks for an SMS code (10005). Registering sends the
 * phone and code for checking (1004), and a passed check selects the second radio button. Page two
 * reads the phone and code that page one left in the activity's fields and posts them with the two
 * passwords (1006), closing the activity on success. pageStatus records the visible page, so the
 * title back button and the hardware back key return from page two to page one before the activity
 * can close.
 */
package com.zalralix.buy.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.base.BaseFragment;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Countdown;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisteredBuyersActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * 1 while page one is shown and 2 while page two is shown. It is set only by showFragment and
	 * read by the back handling. Before any page is shown it is 0, and then neither back path acts
	 * on it.
	 */
	private int pageStatus;
	private RadioGroup rg_registered_buyers;
	/**
	 * Static, so the fragments reach these buttons through the activity class. initView assigns
	 * them, so it must run before any fragment checks a button.
	 */
	public static RadioButton rb_gegistered_buyers_one;
	public static RadioButton rb_gegistered_buyers_two;
	public static RadioButton rb_gegistered_buyers_three;
	private FrameLayout fl_registered_buyers;
	private FragmentTransaction transaction;
	private FragmentManager fragmentManager;

	/**
	 * Each page fragment is created the first time it is shown and kept here, so switching back
	 * re-shows the same instance with its typed input. Null means the page was never added or has
	 * been removed.
	 */
	private Fragment registeredBuyersOneFragment;
	private Fragment registeredBuyersTwoFragment;
	private String account = "";
	/**
	 * Page one fills these just before the code check, and page two reads them when registering,
	 * so page two never asks for them again.
	 */
	private String phone = "";
	private String pCode = "";

	@Override
	protected View createSuccessView() {
		View view = View.inflate(getCurrentActivity(),
				R.layout.activity_registered_buyers, null);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.REGISTER_BUY);
	}

	@Override
	public void initView() {
		// Clicks on the view returned by getLeft go to this activity's onClick, which holds the
		// page-aware back logic.
		getLeft().setOnClickListener(this);
		rg_registered_buyers = (RadioGroup) getLyContentView().findViewById(
				R.id.rg_registered_buyers);
		rb_gegistered_buyers_one = (RadioButton) getLyContentView()
				.findViewById(R.id.rb_gegistered_buyers_one);
		rb_gegistered_buyers_two = (RadioButton) getLyContentView()
				.findViewById(R.id.rb_gegistered_buyers_two);
		fl_registered_buyers = (FrameLayout) getLyContentView().findViewById(
				R.id.fl_registered_buyers);
		// Every check change first shows the matching fragment, then colours the selected button
		// red and the other one gray.
		rg_registered_buyers
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						showFragment(checkedId);
						switch (checkedId) {
						case R.id.rb_gegistered_buyers_one:
							rb_gegistered_buyers_one
									.setTextColor(Color.RED);
							rb_gegistered_buyers_two
									.setTextColor(Color.GRAY);
							break;
						case R.id.rb_gegistered_buyers_two:
							rb_gegistered_buyers_one
									.setTextColor(Color.GRAY);
							rb_gegistered_buyers_two
									.setTextColor(Color.RED);
							break;

						}
					}
				});
		// Checking after the listener is attached makes the listener fire, which shows page one.
		// Checking before attaching it would leave the frame empty.
		rb_gegistered_buyers_one.setChecked(true);
	}

	/**
	 * Hides whichever page fragments exist, so only the page chosen next is visible. A null field
	 * is skipped because that page was never added.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (registeredBuyersOneFragment != null) {
			transaction.hide(registeredBuyersOneFragment);
		}
		if (registeredBuyersTwoFragment != null) {
			transaction.hide(registeredBuyersTwoFragment);
		}
	}

	/**
	 * Builds one transaction that hides both pages, then adds the chosen page on first use or
	 * shows it again, and commits. An id other than the two buttons commits only the hides and
	 * leaves pageStatus unchanged.
	 */
	public void showFragment(int checkId) {
		FragmentManager fm = getSupportFragmentManager();
		transaction = fm.beginTransaction();
		hideFragments(transaction);
		switch (checkId) {
		case R.id.rb_gegistered_buyers_one:
			pageStatus = 1;
			if (registeredBuyersOneFragment == null) {
				registeredBuyersOneFragment = new RegisteredBuyersOneFragment();
				transaction.add(R.id.fl_registered_buyers,
						registeredBuyersOneFragment);
			} else {
				transaction.show(registeredBuyersOneFragment);
			}
			break;
		case R.id.rb_gegistered_buyers_two:
			pageStatus = 2;
			if (registeredBuyersTwoFragment == null) {
				registeredBuyersTwoFragment = new RegisteredBuyersTwoFragment();
				transaction.add(R.id.fl_registered_buyers,
						registeredBuyersTwoFragment);
			} else {
				transaction.show(registeredBuyersTwoFragment);
			}
			break;
		}
		transaction.commit();
	}

	/**
	 * Page one holds the phone number, the SMS code and a notice checkbox that starts checked.
	 */
	public static class RegisteredBuyersOneFragment extends BaseFragment implements
			View.OnClickListener {
		private EditText edt_registered_buyer_phone;
		private EditText edt_registered_buyer_code;
		private CheckBox cb_registered_buyer_registered_buyers_notice;
		private Button btn_registered_code;
		private Countdown countDown;
		private TextView tv__registered_buyers_notice;
		private Button btn_registered_buyer_agreed_to_and_register;

		@Override
		protected void initView(View view) {
			edt_registered_buyer_phone = (EditText) view
					.findViewById(R.id.edt_registered_buyer_phone);
			edt_registered_buyer_code = (EditText) view
					.findViewById(R.id.edt_registered_buyer_code);
			cb_registered_buyer_registered_buyers_notice = (CheckBox) view
					.findViewById(R.id.cb_registered_buyer_registered_buyers_notice);
			btn_registered_code = (Button) view
					.findViewById(R.id.btn_registered_code);
			btn_registered_code.setOnClickListener(this);
			tv__registered_buyers_notice = (TextView) view
					.findViewById(R.id.tv__registered_buyers_notice);
			tv__registered_buyers_notice.setOnClickListener(this);
			btn_registered_buyer_agreed_to_and_register = (Button) view
					.findViewById(R.id.btn_registered_buyer_agreed_to_and_register);
			btn_registered_buyer_agreed_to_and_register
					.setOnClickListener(this);
			cb_registered_buyer_registered_buyers_notice.setChecked(true);
		}

		@Override
		protected View createSuccessView() {
			View view = View.inflate(getActivity(),
					R.layout.fragment_registered_buyers_one, null);
			return view;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 获取验证码
			case R.id.btn_registered_code:
				// The code button validates the number with isMobileNO first, and only a number
				// that passes goes to the server check.
				if (!Util.getInstance().isMobileNO(
						edt_registered_buyer_phone.getText().toString())) {
					Util.getInstance().showToastR(((RegisteredBuyersActivity) getActivity()).getCurrentActivity(),
							R.string.CHECK_BUY_PHONT_LENGTH);
				} else {
					checkPhone();
				}
				break;
			// 同意并注册
			case R.id.btn_registered_buyer_agreed_to_and_register:
				// Registration needs a non-empty phone of at least 11 characters and a non-empty
				// code. For example, a 10-digit number shows CHECK_BUY_PHONE and sends no request.
				if (edt_registered_buyer_phone.getText().toString().equals("")
						|| edt_registered_buyer_phone.getText().toString()
								.length() < 11) {
					Util.getInstance().showToastR(((RegisteredBuyersActivity) getActivity()).getCurrentActivity(),
							R.string.CHECK_BUY_PHONE);
				} else if (edt_registered_buyer_code.getText().toString()
						.equals("")) {
					Util.getInstance().showToastR(((RegisteredBuyersActivity) getActivity()).getCurrentActivity(),
							R.string.HINT_VERIFICATION_CODE);
				} else {
					((RegisteredBuyersActivity) getActivity()).pCode = edt_registered_buyer_code.getText().toString()
							.trim();
					((RegisteredBuyersActivity) getActivity()).phone = edt_registered_buyer_phone.getText().toString();
					// Just above, the trimmed code and the phone were copied into the activity so
					// page two can send them later. They stay stored even if this check then
					// fails.
					checkCode();
				}
				break;
			}
		}

		@Override
		public void netValues(VolleryUtils volleryUtils) {
			// Keeps the VolleryUtils handed in. Every request method below posts through it, so it
			// must be set before any button is used.
			this.volleryUtils = volleryUtils;
		}

		@Override
		public void onNetValuesFinished(String result, int requstCode) {
			// Returns here when Util.getData rejects the reply, so the steps below run only for
			// accepted results.
			if (!Util.getInstance().getData(((RegisteredBuyersActivity) getActivity()).getCurrentActivity(), result,
					volleryUtils)) {
				return;
			}
			// The reply to the SMS send (10005) needs no further action.
			if (requstCode == 10005) {
				return;
			}
			// After the phone check passes, the code button counts down from 60 seconds in
			// 1-second steps and the SMS request follows. A passed code check (1004) selects the
			// second radio button, and its listener then shows page two.
			if (requstCode == 2005) {
				countDown = new Countdown(((RegisteredBuyersActivity) getActivity()).getCurrentActivity(), 60000L, 1000L,
						btn_registered_code);
				countDown.start();
				sendMessage();
			} else if (requstCode == 1004) {
				((RegisteredBuyersActivity) getActivity()).rb_gegistered_buyers_two.setChecked(true);
			}
		}

		/**
		 * 验证手机号码是否注册
		 */
		private void checkPhone() {
			// Posts as request 2005. onNetValuesFinished handles the reply.
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", edt_registered_buyer_phone.getText()
					.toString().trim());
			volleryUtils.postNetValues(((RegisteredBuyersActivity) getActivity()).getCurrentActivity(),
					Constants.CHECK_MOBILE, params, 2005);
		}

		/**
		 * 验证验证码
		 */
		private void checkCode() {
			// Posts the phone and code exactly as typed, without trimming, as request 1004.
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", edt_registered_buyer_phone.getText()
					.toString());
			params.put("code", edt_registered_buyer_code.getText().toString());
			volleryUtils.postNetValues(((RegisteredBuyersActivity) getActivity()).getCurrentActivity(),
					Constants.REGISTER_CODE, params, 1004);
		}

		@Override
		public Context getContext() {
			return null;
		}

		@Override
		public Application getApplication() {
			return null;
		}

		@Override
		public SharedPreferences getLoginUserSharedPre() {
			return null;
		}

		/**
		 * 发送验证码
		 */
		private void sendMessage() {
			// Posts as request 10005, which is sent only after a successful phone check.
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", edt_registered_buyer_phone.getText()
					.toString().trim());
			volleryUtils.postNetValues(mContext,
					Constants.SEND_MESSAGE, params,
					10005);
		}
	}

	/**
	 * Page two collects the password twice and registers with the phone and code that page one
	 * saved.
	 */
	public static class RegisteredBuyersTwoFragment extends BaseFragment implements
			View.OnClickListener {

		private EditText edt_registered_buyer_password;
		private EditText edt_registered_buyer_confirm_password;
		private Button btn_registered_buyer;

		@Override
		public void onNetValuesFinished(String result, int requstCode) {
			if (!Util.getInstance().getData(((RegisteredBuyersActivity) getActivity()).getCurrentActivity(), result,
					volleryUtils)) {
				return;
			}
			// Only the registration reply (1006) is handled. It shows a success toast, then closes
			// the activity.
			if (requstCode == 1006) {
				Util.getInstance().showToastS(getActivity(), "注册成功");
				((RegisteredBuyersActivity) getActivity()).getCurrentActivity().finish();
			}
		}

		@Override
		public void netValues(VolleryUtils volleryUtils) {
			this.volleryUtils = volleryUtils;
		}

		@Override
		protected View createSuccessView() {
			View view = View.inflate(getActivity(),
					R.layout.fragment_registered_buyers_two, null);
			return view;
		}

		@Override
		protected void initView(View view) {
			edt_registered_buyer_password = (EditText) view
					.findViewById(R.id.edt_registered_buyer_password);
			edt_registered_buyer_confirm_password = (EditText) view
					.findViewById(R.id.edt_registered_buyer_confirm_password);
			btn_registered_buyer = (Button) view
					.findViewById(R.id.btn_registered_buyer);
			btn_registered_buyer.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_registered_buyer:
				// If both fields are empty, CHECK_BUY_PASSWORD is shown. Otherwise at least one
				// field must be 5 to 12 characters long, and the two must match before
				// registering. Because they must be equal, any password sent is 5 to 12
				// characters: "abcde" twice registers, while "abcd" twice shows
				// CHECK_BUY_PASSWORD_LENGTH.
				if (edt_registered_buyer_password.getText().toString()
						.equals("")
						&& edt_registered_buyer_confirm_password.getText()
								.toString().equals("")) {
					Util.getInstance().showToastR(((RegisteredBuyersActivity) getActivity()).getCurrentActivity(),
							R.string.CHECK_BUY_PASSWORD);
				} else if ((edt_registered_buyer_password.getText().toString()
						.length() >= 5
						&& edt_registered_buyer_password.getText().toString()
								.length() <= 12)
						|| (edt_registered_buyer_confirm_password.getText()
								.toString().length() >= 5
						&& edt_registered_buyer_confirm_password.getText()
								.toString().length() <= 12)) {
					if (!edt_registered_buyer_password.getText().toString()
							.equals(
									edt_registered_buyer_confirm_password.getText()
											.toString())) {
						Util.getInstance().showToastR(((RegisteredBuyersActivity) getActivity()).getCurrentActivity(),
								R.string.CHECK_BUY_PSWORD);
					} else {
						registerBuy();
					}
				} else {
					Util.getInstance().showToastR(((RegisteredBuyersActivity) getActivity()).getCurrentActivity(),
							R.string.CHECK_BUY_PASSWORD_LENGTH);
				}
				break;

			default:
				break;
			}
		}

		/**
		 * Sends the phone and code that page one stored in the activity, plus both password
		 * fields, as request 1006.
		 */
		private void registerBuy() {
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", ((RegisteredBuyersActivity) getActivity()).phone);
			params.put("code", ((RegisteredBuyersActivity) getActivity()).pCode);
			params.put("password", edt_registered_buyer_password.getText()
					.toString());
			params.put("password_confirm", edt_registered_buyer_confirm_password
					.getText().toString());
			volleryUtils.postNetValues(((RegisteredBuyersActivity) getActivity()).getCurrentActivity(),
					Constants.REGISTER_BUY, params, 1006);
		}

		@Override
		public Context getContext() {
			return null;
		}

		@Override
		public Application getApplication() {
			return null;
		}

		@Override
		public SharedPreferences getLoginUserSharedPre() {
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:
			// On page one the title button closes the activity. On page two it selects page one,
			// which shows that page and hides page two. It then removes page two and clears its
			// field, so the next visit builds a fresh fragment with empty passwords.
			if (pageStatus == 1) {
				finish();
			} else if (pageStatus == 2) {
				rb_gegistered_buyers_one.setChecked(true);
				getSupportFragmentManager().beginTransaction()
						.remove(registeredBuyersTwoFragment).commit();
				registeredBuyersTwoFragment = null;
			}
			break;
		}
	}

	/**
	 * Left empty because the activity itself posts no requests.
	 */
	@Override
	public void netValues(VolleryUtils volleryUtils) {

	}

	@Override
	public void onNetError(String errorCode) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The delete key goes straight to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            return super.onKeyDown(keyCode, event);
		}else if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			// On page one, back closes the activity as usual. On page two, back returns to page
			// one and consumes the key, but it keeps page two's fragment, unlike the title button,
			// which removes it.
			if(pageStatus ==1 ){
				return super.onKeyDown(keyCode, event);
			}else if (pageStatus == 2) {
				rb_gegistered_buyers_one.setChecked(true);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {

	}
}
