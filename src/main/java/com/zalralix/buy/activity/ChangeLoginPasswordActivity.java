/*
 * Changes the login password. The complete button checks the current, new and confirm entries,
 * then sends all three DES-encrypted to the server with request code 1001. Any reply that Util
 * accepts shows a success toast and closes the screen, whatever its request code.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.DES;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码界面.
 */
public class ChangeLoginPasswordActivity extends BaseActivity implements
		View.OnClickListener {

	/** 设置密码. */
	@Bind(R.id.edt_change_password_set_password) EditText edt_change_password_set_password;

	/** 确认密码. */
	@Bind(R.id.edt_change_password_confirm_password) EditText edt_change_password_confirm_password;

	/** 完成. */
	@Bind(R.id.btn_change_password_complete) Button btn_change_password_complete;
	
	/** 上一次密码 */
	@Bind(R.id.edt_change_password_enter_current_password) EditText edt_change_password_enter_current_password;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setTitle(R.string.CHANGE_LOAD_PASSWORD);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This is the only case handled, matching the single listener registered in initView.
		case R.id.btn_change_password_complete:
			// 获取当前密码和设置密码的内容
			String current_password=edt_change_password_enter_current_password.getText().toString().trim();
			String change_password = edt_change_password_set_password
					.getText().toString().trim();
			// 获取确认密码的内容
			String confim_password = edt_change_password_confirm_password
					.getText().toString().trim();
			// 判断内容是否为空
			if (!current_password.equals("") && !change_password.equals("") && !confim_password.equals("")) {
				// 判断密码需6~12位
				if (change_password.length() < 6 || change_password.length() > 12) {
					Util.getInstance().showToastR(getCurrentActivity(),
							R.string.PASSDWORD_ERROR_LENGTH);
				} else {
					// 判断两次密码输入是否一致
					if (!confim_password.equals(change_password)) {
						// 两次密码输入不一致，报错
						Util.getInstance().showToastR(getCurrentActivity(),
								R.string.PASSDWORD_ERROR_COMMEN);
					} else {
						// 均满足要求时提交修改
						getData(current_password,change_password, confim_password);
					}
				}
				// 有任一项为空的情况
			} else {
				Toast.makeText(mContext, "输入的内容不能为空", Toast.LENGTH_SHORT)
						.show();
			}
			break;

		}
	}


	/**
	 * 网络请求修改登录密码.
	 *
	 * @param old_password the old_password
	 * @param change_password the change_password
	 * @param confim_password the confim_password
	 */
	public void getData(String old_password,String change_password, String confim_password) {
		// Each value is put DES-encrypted under its own key. Request code 1001 is handed back to
		// onNetValuesFinished with the reply.
		Map<String, String> params = new HashMap<String, String>();
		try {
			params.put("old_password",DES.encrypt(old_password));
			params.put("new_password", DES.encrypt(change_password));
			params.put("password_confirm", DES.encrypt(confim_password));
		} catch (Exception e) {
			e.printStackTrace();
		}
		volleryUtils.postNetValues(getCurrentActivity(), Constants.MODIFY_POSSWORD, params, 1001);

	}

	@Override
	protected View createSuccessView() {
		View view = View.inflate(getCurrentActivity(),
				R.layout.activity_change_password, null);
		return view;
	}

	@Override
	public void initView() {
		// 点击完成设置密码
		btn_change_password_complete.setOnClickListener(this);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
		this.volleryUtils = volleryUtils;
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		// The request code is not checked, since this screen posts only the one request.
		if (Util.getInstance().getData(getCurrentActivity(), result, volleryUtils)) {
			Util.getInstance().showToastS(getCurrentActivity(), "修改成功");
			finish();
		}
	}
}
