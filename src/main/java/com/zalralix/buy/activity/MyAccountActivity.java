/*
 * Shows the user's profile screen and lets the user edit name, gender, birthday and bank details
 * through dialogs that post each change to the server. Every onResume calls getData, which posts
 * Constants.GET_USER with request code 1002. onNetValuesFinished handles that reply by filling the
 * bound text views and caching card_no and bank_name for the bank dialog. Each edit posts its own
 * request code (1008 name, 1005 gender, 1004 birthday, 10 bank). A successful reply to any edit
 * shows a toast, dismisses the dialog kept in a field where there is one, and calls getData again.
 * The address and bank rows open other activities instead of dialogs.
 */
package com.zalralix.buy.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.GetUser;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.DoubleDatePickerDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述	      我的账户编辑页面
 */
public class MyAccountActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Request code for the profile fetch. onNetValuesFinished matches it as the literal 1002, so
	 * changing only this value would leave the reply unhandled.
	 */
	private int GET_MY_MESSAGE = 1002;
	private ArrayAdapter<String> mArrayAdapter;
	/**
	 * Set from the cached bank_name when the bank dialog opens, then overwritten with the spinner
	 * position on every selection, so it equals the adapter index.
	 */
	private int bankType = 0;// 0为没有选择，1为建设银行，2为农业银行
    private TextView tvMarket;
    
	/**
	 * Index picked in the gender dialog, from 0 to 2. It is reset to 0 each time the dialog opens
	 * and is sent to the server plus one.
	 */
	private int selectIndex;

	/**
	 * The binder assigns these fields directly by name, so they must not be private.
	 */
	@Bind(R.id.rl_activity_my_accout_bank)
	RelativeLayout rl_activity_my_accout_bank;
	@Bind(R.id.rl_my_account_birthday)
	RelativeLayout rl_my_account_birthday;
	@Bind(R.id.tv_activity_my_account_bankstate)
	TextView tv_activity_my_account_bankstate;
	@Bind(R.id.tv_activity_my_account_state)
	TextView tv_activity_my_account_state;
	@Bind(R.id.tv_my_account_birthday)
	TextView tv_my_account_birthday;
	@Bind(R.id.tv_my_account_user_name)
	TextView tv_my_account_user_name;
	@Bind(R.id.tv_my_account_user)
	TextView tv_my_account_user;
	@Bind(R.id.tv_my_account_gender)
	TextView tv_my_account_gender;
	@Bind(R.id.rl_activity_my_account_name)
	RelativeLayout rl_activity_my_account_name;
	@Bind(R.id.rl_my_account_gender)
	RelativeLayout rl_my_account_gender;
	@Bind(R.id.rl_activity_my_accout_address_mannager)
	RelativeLayout rl_activity_my_accout_address_mannager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.PERSONAL_DATA);
	}

	/**
	 * Dialogs are kept in fields so that onNetValuesFinished can dismiss the one whose request
	 * succeeded.
	 */
	private AlertDialog genderDialog;
	private Dialog nameDialog;
	private Dialog bankDialog;
	private Spinner sp_dialog_bank_choose;
	private EditText et_dialog_bank_choose_banknum;
	private Button bt_dialog_bank_choose_confim;
	private Button bt_dialog_bank_choose_cancle;
	private EditText et_dialog_name_edit;
	private DoubleDatePickerDialog doubleDatePickerDialog;
	Calendar calendar;

	/* 告诉框架你的子类资源 */
	@Override
	protected View createSuccessView() {
		View view = View.inflate(getCurrentActivity(),
				R.layout.activity_my_account, null);

		return view;
	}

	/* 控件初始化 */
	@Override
	public void initView() {
		// tvMarket is looked up by hand rather than bound, so it has no entry in the binder.
		tvMarket = (TextView) findViewById(R.id.tv_activity_my_account_market);
		tvMarket.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intentJump(MyAccountActivity.this, ReferrerMarketActivity.class, null);				
			}
		});
		// Five rows share this activity as their click listener, and onClick dispatches on the
		// view id.
		rl_activity_my_account_name.setOnClickListener(this);
		rl_my_account_gender.setOnClickListener(this);
		rl_my_account_birthday.setOnClickListener(this);
		rl_activity_my_accout_address_mannager.setOnClickListener(this);
		rl_activity_my_accout_bank.setOnClickListener(this);

		// The array order defines the bank codes. Position 0 is the placeholder, and positions 1
		// and 2 match the bankType values and the cases in postBankInfo, so reordering the array
		// changes what gets posted. The adapter is built once here and reused each time the bank
		// dialog opens.
		String[] bankItem = { "请选择", "建设银行", "农业银行" };
		mArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, bankItem);
		mArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching in onResume re-reads the profile after the user returns from BankActivity,
		// ContactWayAddress or ReferrerMarketActivity.
		getData();
	}

	public void getData() {
		// The request carries no parameters. The reply comes back through onNetValuesFinished with
		// code GET_MY_MESSAGE.
		Map<String, String> params = new HashMap<String, String>();
		volleryUtils.postNetValues(getCurrentActivity(), Constants.GET_USER, params, GET_MY_MESSAGE);
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends BaseActivity> T getCurrentActivity() {
		// The cast is unchecked, so the caller's inferred T is accepted without a check at this
		// point.
		return (T) this;
	}

	@Override
	public void onClick(View v) {
		// Clicks on ids not listed here are ignored.
		switch (v.getId()) {
		case R.id.rl_activity_my_account_name:
			showNameEditDialog();
			break;
		case R.id.rl_activity_my_accout_bank:
			intentJump(getCurrentActivity(), BankActivity.class, null);
			break;
		case R.id.rl_my_account_gender:
			showGenderDialog();

			break;
		case R.id.rl_my_account_birthday:
			showDataDialog();
			break;
		case R.id.rl_activity_my_accout_address_mannager:
			intentJump(getCurrentActivity(), ContactWayAddress.class, null);
			break;
		}
	}

	/**
	 * Both values are cached from the latest 1002 reply and stay null until the first one arrives.
	 * showBankDialog prefills the card field and the spinner from them.
	 */
	private String card_no;
	private String bank_name;

	private void showBankDialog() {
		bankDialog = new Dialog(mContext, R.style.myDialogTheme);
		bankDialog.setContentView(R.layout.dialog_bank_choose);
		sp_dialog_bank_choose = (Spinner) bankDialog
				.findViewById(R.id.sp_dialog_bank_choose);
		et_dialog_bank_choose_banknum = (EditText) bankDialog
				.findViewById(R.id.et_dialog_bank_choose_banknum);
		bt_dialog_bank_choose_confim = (Button) bankDialog
				.findViewById(R.id.bt_dialog_bank_choose_confim);
		bt_dialog_bank_choose_cancle = (Button) bankDialog
				.findViewById(R.id.bt_dialog_bank_choose_cancle);

		Window bankWindow = bankDialog.getWindow();
		WindowManager.LayoutParams bankLp = bankWindow.getAttributes();
		// Sizes the dialog to 30% of window height and 90% of width, truncated by the cast. For
		// example, a 1920 by 1080 window gives 576 by 972.
		bankLp.height = (int) (Util.getInstance().getWindowHeigh(this) * 0.3);
		bankLp.width = (int) (Util.getInstance().getWindowWith(this) * 0.9);
		bankWindow.setGravity(Gravity.CENTER);
		bankWindow.setAttributes(bankLp);
		sp_dialog_bank_choose.setAdapter(mArrayAdapter);
		et_dialog_bank_choose_banknum.setText(card_no);
		// An empty bank_name selects the placeholder. A name that matches neither bank triggers no
		// setSelection call here.
		if (TextUtils.isEmpty(bank_name)) {
			bankType = 0;
			sp_dialog_bank_choose.setSelection(0, true);
		} else if (bank_name.trim().equals("建设银行")) {
			bankType = 1;
			sp_dialog_bank_choose.setSelection(1, true);
		} else if (bank_name.trim().equals("农业银行")) {
			bankType = 2;
			sp_dialog_bank_choose.setSelection(2, true);
		}
		// From this point bankType follows the spinner, so a user's pick replaces the prefilled
		// value.
		sp_dialog_bank_choose
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						bankType = position;
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		bt_dialog_bank_choose_confim.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks run in this order: empty number, then no bank chosen, then length. Only
				// 16- or 19-character entries are posted. A 17-character entry gets the
				// wrong-number toast. Only the length is checked, not whether the characters are
				// digits.
				String bankNum = et_dialog_bank_choose_banknum.getText().toString().trim();
				if (TextUtils.isEmpty(bankNum)) {
					Util.getInstance().showToastS(mContext, "请输入银行卡号");
				} else if (bankType == 0) {
					Util.getInstance().showToastS(mContext, "请选择银行");
				} else {
					if (bankNum.length() == 16 || bankNum.length() == 19) {
						postBankInfo(bankType, bankNum);
					} else {
						Util.getInstance().showToastS(mContext, "请输入正确的银行卡号");
					}
				}
			}
		});
		bt_dialog_bank_choose_cancle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel only dismisses the dialog. The cached card_no and bank_name are not
				// changed.
				bankDialog.dismiss();
			}
		});
		bankDialog.show();
	}

	/**
	 * 银行信息提交
	 * 
	 * @param bankType
	 * @param bankNum
	 */
	private void postBankInfo(int bankType, String bankNum) {
		// The bank is posted as its display name under "bank_name", with the trimmed number under
		// "card_no".
		Map<String, String> params = new HashMap<String, String>();
		params.put("card_no", bankNum);
		switch (bankType) {
		case 0:
			params.put("bank_name", "");
			break;

		case 1:
			params.put("bank_name", "建设银行");
			break;
		case 2:
			params.put("bank_name", "农业银行");
			break;

		}
		// Request code 10 routes a successful reply to the branch that dismisses bankDialog.
		volleryUtils.postNetValues(mContext, Constants.BANK_EDIT, params, 10);
	}

	private void showNameEditDialog() {
		nameDialog = new Dialog(mContext, R.style.myDialogTheme);
		nameDialog.setContentView(R.layout.dialog_name_edit);
		et_dialog_name_edit = (EditText) nameDialog
				.findViewById(R.id.et_dialog_name_edit);

		Window dialogWindow = nameDialog.getWindow();
		WindowManager.LayoutParams nameLp = dialogWindow.getAttributes();
		// 30% of window height and 70% of width.
		nameLp.height = (int) (Util.getInstance().getWindowHeigh(this) * 0.3);
		nameLp.width = (int) (Util.getInstance().getWindowWith(this) * 0.7);
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(nameLp);

		Button tv_dialog_name_edit_positivity = (Button) nameDialog
				.findViewById(R.id.bt_dialog_name_edit_positivity);
		tv_dialog_name_edit_positivity.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String name = et_dialog_name_edit.getText().toString()
								.trim();
						Map<String, String> params = new HashMap<String, String>();
						// The text is trimmed first, so input made only of spaces counts as empty.
						if (name.equals("")) {
							Toast.makeText(mContext, "姓名不能为空", Toast.LENGTH_SHORT)
									.show();
						} else {
							// Names that Util.islegal rejects get a toast and are not sent.
							if (!Util.islegal(name)) {
								Toast.makeText(mContext, "请输入合法的姓名",
										Toast.LENGTH_SHORT).show();
							} else {
								params.put("name", name);
								// The dialog stays open until the 1008 success reply dismisses it,
								// so a rejected reply leaves it open for another try.
								volleryUtils.postNetValues(mContext, Constants.EDIT_REAL_NAME, params, 1008);
							}
						}
					}
				});

		Button tv_dialog_name_edit_cancle = (Button) nameDialog
				.findViewById(R.id.bt_dialog_name_edit_cancle);
		tv_dialog_name_edit_cancle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						nameDialog.dismiss();
					}
				});
		// Prefilled with the name currently shown on screen.
		et_dialog_name_edit.setText(tv_my_account_user_name.getText()
				.toString().trim());
		nameDialog.show();
	}

	private void showDataDialog() {
		// The picker opens on today's date.
		calendar = Calendar.getInstance();

		doubleDatePickerDialog = new DoubleDatePickerDialog(
				getCurrentActivity(), 0,
				new DoubleDatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker startDatePicker,
							int startYear, int startMonthOfYear,
							int startDayOfMonth) {
						// The picker's month is zero-based, so one is added. Parts are not
						// zero-padded: year 1990, month index 2 and day 5 give "1990-3-5".
						String textString = String.format("%d-%d-%d",
								startYear, startMonthOfYear + 1, startDayOfMonth);
						Map<String, String> params = new HashMap<String, String>();
						params.put("birthday", textString + "");
						volleryUtils.postNetValues(mContext, Constants.USER_BRITHDAY, params, 1004);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), true);
		doubleDatePickerDialog.show();
	}

	private void showGenderDialog() {
		// Reset so that confirming without touching the list sends the first option, which matches
		// checked item 0.
		selectIndex = 0;
		String[] genders = { "男", "女", "保密" };
		@SuppressWarnings("deprecation")
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
				.setTitle("请选择性别")
				.setSingleChoiceItems(genders, 0,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								selectIndex = which;
							}
						})
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Map<String, String> params = new HashMap<String, String>();
								// Sends index plus one: the options give "1", "2" and "3", the
								// same codes the 1002 handler maps back to labels. "0" is never
								// sent from here.
								params.put("sex", (selectIndex + 1) + "");
								volleryUtils.postNetValues(mContext, Constants.USER_SEX, params, 1005);
							}
						}).setNegativeButton("取消", null);
		genderDialog = builder.create();
		genderDialog.show();
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		// Only replies that Util.getData accepts are handled. Any other reply returns without
		// touching the UI, so an open dialog stays open.
		if (Util.getInstance().getData(getCurrentActivity(), result,
				volleryUtils)) {
			// These cases are the request codes passed to postNetValues elsewhere in this class.
			switch (requstCode) {
			case 10:
				Util.getInstance().showToastS(mContext, "修改银行信息成功");
				bankDialog.dismiss();
				getData();
				break;
			case 1008:
				Toast.makeText(mContext, "修改姓名成功", Toast.LENGTH_SHORT).show();
				nameDialog.dismiss();
				getData();
				break;
			case 1004:
				Toast.makeText(mContext, "修改生日成功", Toast.LENGTH_SHORT).show();
				doubleDatePickerDialog.dismiss();
				getData();
				break;
			case 1005:
				Toast.makeText(mContext, "修改性别成功", Toast.LENGTH_SHORT).show();
				// The gender AlertDialog closes itself when its positive button is pressed, so
				// this branch has no dismiss.
				getData();
				break;

			case 1002:
				GetUser userMessage = volleryUtils.getEntity(result,
						GetUser.class);
				tv_my_account_user.setText(userMessage.getResponse_data()
						.getUsername());
				tv_my_account_user_name.setText(userMessage.getResponse_data()
						.getName());
				String sex = userMessage.getResponse_data().getSex();

				// A String switch compares with equals. A value other than "0" to "3" leaves the
				// gender text unchanged.
				switch (sex) {
				case "0":
					tv_my_account_gender.setText("未选择");
					break;
				case "1":
					tv_my_account_gender.setText("男");
					break;
				case "2":
					tv_my_account_gender.setText("女");
					break;
				case "3":
					tv_my_account_gender.setText("保密");
					break;
				}
				tv_my_account_birthday.setText(userMessage.getResponse_data()
						.getBirthday());
				// The address state reads as filled whenever area_name is non-empty.
				if (userMessage.getResponse_data().getArea_name().equals("")) {
					tv_activity_my_account_state.setText("未填写");
				} else {
					tv_activity_my_account_state.setText("已填写");
				}

				// Kept for the next time showBankDialog opens.
				card_no = userMessage.getResponse_data().getCard_no();
				bank_name = userMessage.getResponse_data().getBank_name();

				String real_name = userMessage.getResponse_data()
						.getReal_name();
				String id_card = userMessage.getResponse_data().getId_card();
				// The bank shows as bound only when card_no, bank_name, real_name and id_card are
				// all non-empty. One empty value shows it as not bound.
				if (TextUtils.isEmpty(card_no) || TextUtils.isEmpty(bank_name)
						|| TextUtils.isEmpty(real_name)
						|| TextUtils.isEmpty(id_card)) {
					tv_activity_my_account_bankstate.setText("未绑定");
				} else {
					tv_activity_my_account_bankstate.setText("已绑定");
				}
				break;
			}
		} else {
			return;
		}
	}
}
