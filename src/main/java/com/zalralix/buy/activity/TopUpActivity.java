/*
 * Collects a bank-transfer top-up request and posts it to the server. Tapping the date field opens
 * a date picker that writes the chosen date into tv_top_up_date. The submit button calls getData,
 * which builds a form map from the text fields and posts it as request 1001. onNetValuesFinished
 * shows a toast when Util.getData accepts the reply. volleryUtils must already be set through
 * netValues before submit is pressed.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.DoubleDatePickerDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 充值
 */
public class TopUpActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView tv_top_up_hint;
	private TextView tv_top_up_account;
	private TextView tv_top_up_name;
	private EditText edt_top_up_money;
	private EditText edt_top_up_remittance_name;
	private EditText edt_top_up_remittance_phone;
	private TextView tv_top_up_date;	
	private Spinner sp_top_up_hours;
	private Spinner sp_top_up_minutes;
	private Spinner sp_top_up_provinces;
	private Spinner sp_top_up_cities;
	private Spinner sp_top_up_area;
	private RadioButton radioButton1;
	private RadioButton radioButton2;
	private RadioButton radioButton3;
	private RadioButton radioButton4;	
	private Button btn_top_up_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.SET_SHOPPING_CURRENCY_RECHARGE);
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_top_up_date:
			Calendar c = Calendar.getInstance();
			DoubleDatePickerDialog.OnDateSetListener onDateSetListener = new DoubleDatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear,
						int startDayOfMonth) {

					// DatePicker months are zero-based, hence the +1. No zero padding is added, so
					// month index 2 with day 5 gives a string ending in "-3-5".
					String textString = String.format("%d-%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth);

					tv_top_up_date.setText(textString);

				}
			};
			// The picker opens on the current date taken from Calendar.getInstance().
			DoubleDatePickerDialog startDatePickerDialog = new DoubleDatePickerDialog(getCurrentActivity(), 0,
					onDateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
			startDatePickerDialog.show();
			break;
			
		case R.id.btn_top_up_submit:
			getData();
			break;
		}
	}

	@Override
	protected View createSuccessView() {
		View view = View.inflate(this, R.layout.activity_top_up, null);
		return view;
	}

	@Override
	public void initView() {
		tv_top_up_hint = (TextView)getLyContentView().findViewById(R.id.tv_top_up_hint);
		tv_top_up_account = (TextView)getLyContentView().findViewById(R.id.tv_top_up_account);
		tv_top_up_name = (TextView)getLyContentView().findViewById(R.id.tv_top_up_name);
		
		edt_top_up_money = (EditText)getLyContentView().findViewById(R.id.edt_top_up_money);
		edt_top_up_remittance_name = (EditText)getLyContentView().findViewById(R.id.edt_top_up_remittance_name);
		edt_top_up_remittance_phone = (EditText)getLyContentView().findViewById(R.id.edt_top_up_remittance_phone);
		
		tv_top_up_date = (TextView)getLyContentView().findViewById(R.id.tv_top_up_date);
		
		sp_top_up_hours = (Spinner)getLyContentView().findViewById(R.id.sp_top_up_hours);
		sp_top_up_minutes = (Spinner)getLyContentView().findViewById(R.id.sp_top_up_minutes);
		
		sp_top_up_provinces = (Spinner)getLyContentView().findViewById(R.id.sp_top_up_provinces);
		sp_top_up_cities = (Spinner)getLyContentView().findViewById(R.id.sp_top_up_cities);
		sp_top_up_area = (Spinner)getLyContentView().findViewById(R.id.sp_top_up_area);
		
		radioButton1 = (RadioButton)getLyContentView().findViewById(R.id.radioButton1);
		radioButton2 = (RadioButton)getLyContentView().findViewById(R.id.radioButton2);
		radioButton3 = (RadioButton)getLyContentView().findViewById(R.id.radioButton3);
		radioButton4 = (RadioButton)getLyContentView().findViewById(R.id.radioButton4);
		btn_top_up_submit = (Button)getLyContentView().findViewById(R.id.btn_top_up_submit);
		
		tv_top_up_date.setOnClickListener(this);
		btn_top_up_submit.setOnClickListener(this);
	}
	
	@Override
	public void netValues(VolleryUtils volleryUtils) {
		// Saved because getData posts through this field and onNetValuesFinished checks and reads
		// the reply with it.
		this.volleryUtils = volleryUtils;
	}
	
	
	/**
	 * 提交
	 * */
	private void getData(){
		Map<String, String> params = new HashMap<String, String>();
		// value is the trimmed amount string as typed. It is neither parsed nor checked here, so
		// an empty field sends "".
		params.put("value", edt_top_up_money.getText().toString().trim());
		// bank and transfer_area are sent as fixed values, whatever the province, city and area
		// spinners show.
		params.put("bank", "0");//缴存地
		// This is the text the picker wrote, or whatever the view shows if no date was picked.
		params.put("transfer_date",tv_top_up_date.getText().toString());//转账时间
		params.put("transfer_area", "");//缴存地文字描述
		params.put("remitter", edt_top_up_remittance_name.getText().toString().trim());//汇款人
		
		params.put("remitter_mobile", edt_top_up_remittance_phone.getText().toString().trim());//汇款人手机号
		
		// The reply comes back through onNetValuesFinished with request code 1001.
		volleryUtils.postNetValues(getCurrentActivity(), Constants.SHOPPING_CURRENCY_TOP_UP, params, 1001);
	}

	
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}
	
	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		// Util.getData checks the reply first; on false no success toast is shown and the form
		// stays as entered.
		boolean ret = Util.getInstance().getData(getCurrentActivity(), result, volleryUtils);
		if (!ret) {
			return;
		}
		if (requstCode == 1001) {
			// 充值成功
			
			Util.getInstance().showToastS(getCurrentActivity(), "提交成功");
		}
	}
	
	@Override
	public void onNetError(String errorCode) {
		
	}
}
