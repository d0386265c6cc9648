/*
 * Lets the user view and bind a bank account: real name, ID card number, card number and issuing
 * bank. initView wires the bank row and the save button, then posts a request with code 101.
 * onNetValuesFinished fills the four fields from that reply and locks each one that already holds
 * a value. Save opens a confirm dialog whose OK button validates the inputs and posts them with
 * code 1004; that reply shows a toast and closes the screen. The bank is picked from a
 * single-choice dialog rather than typed.
 */
package com.zalralix.buy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.BankInfo;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行帐户管理界面.
 */
public class BankActivity extends BaseActivity implements
		View.OnClickListener {

	/** 填写真实姓名框. */
	@Bind(R.id.et_activity_bank_real_name) EditText et_activity_bank_real_name;
	
	/** 填写身份证号框. */
	@Bind(R.id.et_activity_bank_id_num) EditText et_activity_bank_id_num;
	
	/** 填写银行卡号框. */
	@Bind(R.id.et_activity_bank_num) EditText et_activity_bank_num;
	
	/** 填写银行开户行框. */
	@Bind(R.id.tv_activity_bank_bankname) TextView tv_activity_bank_bankname;
	
	/** 填写银行开户行RelativeLayout. */
	@Bind(R.id.rl_activity_bank_bankname) RelativeLayout rl_activity_bank_bankname;

	/** 银行开户行对话框. */
	private android.app.AlertDialog genderDialog;
	
	/** 选择开户行index. */
	private int selectIndex;
	
	/** 保存按钮. */
	@Bind(R.id.tv_activity_bank_save) TextView tv_activity_bank_save;
	
	/** 保存前提示对话框. */
	private android.app.AlertDialog confimDialog;
	
	/** 设置前提示ImageView. */
	@Bind(R.id.iv_activity_bank) ImageView iv_activity_bank;

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		// 网络数据返回的结果回调方法
		// 返回的数据不为空并且不是错误数据时，做剩下的相关操作
		if (Util.getInstance().getData(mContext, result,
				volleryUtils)) {
			switch (requstCode) {
			case 1004:
				// 银行卡保存
				Util.getInstance().showToastS(
						mContext, "修改成功");
				finish();
				break;
			case 101:
				// 获取银行卡信息
				BankInfo Info=volleryUtils.getEntity(result, BankInfo.class);
				String real_name=Info.getResponse_data().getReal_name();
				String id_card=Info.getResponse_data().getId_card();
				String card_no=Info.getResponse_data().getCard_no();
				String bank_name=Info.getResponse_data().getBank_name();
				et_activity_bank_real_name.setText(real_name);
				et_activity_bank_id_num.setText(id_card);
				tv_activity_bank_bankname.setText(bank_name);
				et_activity_bank_num.setText(card_no);
				boolean ishave=false;
				// Each non-empty value is locked on its own: a text field stops taking focus so it
				// cannot be edited, and the bank row stops taking clicks so the picker cannot
				// open. Example: a reply with a name and card number but no ID or bank leaves the
				// ID field and the bank row editable.
				if(!TextUtils.isEmpty(real_name)){
					et_activity_bank_real_name.setFocusable(false);
				}
				if(!TextUtils.isEmpty(id_card)){
					et_activity_bank_id_num.setFocusable(false);
				}
				if(!TextUtils.isEmpty(card_no)){
					et_activity_bank_num.setFocusable(false);
				}
				if(!TextUtils.isEmpty(bank_name)){
					rl_activity_bank_bankname.setClickable(false);
				}
				// The save button and the hint image are hidden only when all four values are
				// present. If any one is empty they stay visible so the missing fields can be
				// filled in and sent.
				if(!TextUtils.isEmpty(real_name)&&!TextUtils.isEmpty(id_card)&&!TextUtils.isEmpty(card_no)&&!TextUtils.isEmpty(bank_name)){
					ishave=true;
				}
				if(ishave){
					iv_activity_bank.setVisibility(View.GONE);
					tv_activity_bank_save.setVisibility(View.GONE);
				}else{
					iv_activity_bank.setVisibility(View.VISIBLE);
					tv_activity_bank_save.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
			}
			
		}
	}

	@Override
	protected View createSuccessView() {
		// 初始化内容区域view的调用方法
		View view = View.inflate(mContext, R.layout.activity_bank, null);
		return view;
	}

	@Override
	public void initView() {
		// 子界面相关的布局代码可以写到这里
		setTitle(R.string.MY_BANK);
		// 设置点击事件
		rl_activity_bank_bankname.setOnClickListener(this);
		tv_activity_bank_save.setOnClickListener(this);
		// 请求网络获取绑定的银行卡信息
		getBankInfo();
	}

	/**
	 * 请求网络获取绑定的银行卡信息.
	 */
	private void getBankInfo() {
		// The map is sent empty; request code 101 is what routes the reply to the fill-in branch
		// of onNetValuesFinished.
		Map<String, String> params = new HashMap<String, String>();
		volleryUtils.postNetValues(mContext,
				Constants.GET_BANKINFO, params, 101);
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
		// 网络请求初始化
		this.volleryUtils = volleryUtils;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		// 获得当前的界面
		return (T) this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_activity_bank_bankname:
			// 弹出开户行对话框
			showGenderDialog();
			break;
		case R.id.tv_activity_bank_save:
			// 保存前弹出提示对话框
			showConfimDialog();
			break;

		}
	}

	/**
	 * 保存前弹出提示对话框.
	 */
	private void showConfimDialog() {
		// Values are read and trimmed when the dialog opens, not when OK is pressed, and these
		// final locals are what the OK listener validates.
		final String real_name=et_activity_bank_real_name.getText().toString().trim();
		final String bank_num=et_activity_bank_num.getText().toString().trim();
		final String id_num=et_activity_bank_id_num.getText().toString().trim();
		final String bank_name=tv_activity_bank_bankname.getText().toString().trim();
		confimDialog = new AlertDialog.Builder(mContext)
				.setTitle("本页面一经保存无法修改，请务必核实!")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Checks run in order, and the first failure shows its toast and stops.
						// All four must be non-empty, the name must pass Util.islegal, the card
						// number must be exactly 16 or 19 characters, and the ID must be exactly
						// 18 characters and then pass Util.islegalIDNum. Example: an 18-digit card
						// number fails the length check and nothing is sent.
						if(!TextUtils.isEmpty(real_name)&&!TextUtils.isEmpty(bank_num)&&!TextUtils.isEmpty(id_num)&&!TextUtils.isEmpty(bank_name)){
							// 文本信息非空
							// 姓名是否合法
							if(Util.getInstance().islegal(real_name)){
								// 合法
								// 银行卡号是否合法
								if(bank_num.length()==19||bank_num.length()==16){
									// 银行卡号合法
									// 身份证号是否满足18位
									if(id_num.length()==18){
										if(Util.getInstance().islegalIDNum(id_num)){
											// 信息检测合法，上传服务器
											Map<String, String> params = new HashMap<String, String>();
											params.put("id_card", id_num);
											params.put("real_name", real_name);
											params.put("card_no", bank_num);
											// 确定开户行信息
											params.put("bank_name", bank_name);
											// Code 1004 makes onNetValuesFinished show the success
											// toast and finish the activity.
											volleryUtils.postNetValues(mContext,
													Constants.BANK_EDIT, params, 1004);
										}else{
											Util.getInstance().showToastS(mContext, "请输入正确的身份证号");
										}
									}else{
										Util.getInstance().showToastS(mContext, "请输入18位身份证号");
									}
								}else{
									Util.getInstance().showToastS(mContext, "请输入正确的银行卡号");
								}
							}else{
								Util.getInstance().showToastS(mContext, "请输入合法的姓名");
							}
						}else{
							Util.getInstance().showToastS(mContext, "输入的内容不能为空");
						}
						
					}

				}).setNegativeButton("取消", null).create();
		confimDialog.show();

	}

	/**
	 * 弹出开户行对话框.
	 */
	private void showGenderDialog() {
		// Reset to 0 because the list opens with item 0 checked. Without the reset, pressing OK
		// without touching the list could apply an index left over from an earlier opening.
		selectIndex = 0;
		final String[] arrayCarrer = { "建设银行","农业银行"};
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
				.setTitle("请选择银行")
				.setSingleChoiceItems(arrayCarrer, 0,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Only records the tapped index; the text field changes only when
								// OK is pressed.
								selectIndex = which;
							}
						})
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Indexes 0 and 1 map to the two entries of arrayCarrer in order;
								// any other index leaves the text unchanged.
								if (selectIndex == 0) {
									tv_activity_bank_bankname.setText("建设银行");
								} else if (selectIndex == 1) {
									tv_activity_bank_bankname.setText("农业银行");
								}
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						genderDialog.dismiss();
					}
				});
		genderDialog = builder.create();
		// Taps outside the dialog do not close it, so it ends through OK, Cancel or the back key.
		genderDialog.setCanceledOnTouchOutside(false);
		genderDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	};
}
