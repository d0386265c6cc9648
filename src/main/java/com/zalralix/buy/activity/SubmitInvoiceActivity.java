/*
 * Edits an order's invoice settings and returns them to the calling screen. initView reads
 * invoice_title, invoice_content and invoice_type from the intent extras and restores the checked
 * radio buttons from them. It also wires two radio groups whose listeners keep invoice_type and
 * invoice_content in step with the checked buttons. onClick either opens the invoice-notice dialog
 * or packs the current values into a result Intent with code 1001 and finishes. Type 3 needs a
 * non-blank company title before the result is sent. The dialog's button uses the same onClick
 * handler.
 */
package com.zalralix.buy.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.ShopCartEntity;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 提交发票信息
 * */
public class SubmitInvoiceActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_title_right;// 发票须知
	
	private Dialog mDialog;

	private ImageView iv_invoice_paper; // 是否需要发票
	private EditText et_invoice_company; // 单位信息

	private RadioGroup rg_invoice_head; // 抬头
	private RadioButton rb_invoice_personal; // 个人
	private RadioButton rb_invoice_company; // 公司

	private RadioGroup rg_invoice_content; // 发票内容
	private RadioButton rb_invoice_no; // 不需要增票
	private RadioButton rb_invoice_detail; // 发票明细
	private RadioButton rb_invoice_office; // 办公用品

	private Button bt_invoice_submit; // 提交
	private Button dialog_invoice_get;

	private String invoice_title; // 订单开发票时的抬头，用户填写的发票抬头（例如公司名称、个人）
	private int invoice_content; // 发票内容1：办公用品、2：明细
	private int invoice_type; // 1:普通纸质发票，2：电子发票，3：增值税发票
	private int status;// 是否需要发票

	private List<ShopCartEntity.shopCartItem> myList; // 购物车数据
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.INVOICE_TITLE);
	}



	@Override
	protected View createSuccessView() {
		View view = View.inflate(getCurrentActivity(),R.layout.activity_submit_invoice, null);
		return view;
	}

	@Override
	public void initView() {
		// 从传递过来的发票设置进行初始化
		Bundle bundle = new Bundle();
		// The empty Bundle is replaced by the intent extras. getInt returns 0 for a missing key,
		// and 0 matches no case in the switches below, so this code then checks no button.
		bundle = getIntent().getExtras();
		invoice_title = bundle.getString("invoice_title");		
		invoice_content = bundle.getInt("invoice_content"); 
		invoice_type = bundle.getInt("invoice_type");		

		// title
		tv_title_right = getRight();
		tv_title_right.setVisibility(View.VISIBLE);
		tv_title_right.setOnClickListener(this);
		tv_title_right.setText("发票须知");
		
		// 获取发票信息
		// 是否需要发票
		iv_invoice_paper = (ImageView) getLyContentView().findViewById(R.id.iv_invoice_paper);
		// The image is for display only, and clicks on it are disabled.
		iv_invoice_paper.setClickable(false);
		
		// 发票抬头
		et_invoice_company = (EditText) getLyContentView().findViewById(R.id.et_invoice_company);
		rg_invoice_head = ((RadioGroup) getLyContentView().findViewById(R.id.rg_invoice_head));
		rb_invoice_personal = (RadioButton) getLyContentView().findViewById(R.id.rb_invoice_personal);
		rb_invoice_company = (RadioButton) getLyContentView().findViewById(R.id.rb_invoice_company);
		// This listener is registered before the initial setChecked calls below, so those calls
		// run it. Restoring type 2 checks the personal button, after which invoice_type is set back to 2.
		// Restoring type 3 shows and prefills the company field.
		rg_invoice_head.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {

				case R.id.rb_invoice_personal:
					invoice_type = 1;
					et_invoice_company.setVisibility(View.GONE);
					break;
				case R.id.rb_invoice_company:
					invoice_type = 3;
					et_invoice_company
							.setVisibility(View.VISIBLE);
					// invoice_title must not be null here, and that includes the restore of type 3
					// below. An empty title leaves the field's existing text unchanged.
					if (!invoice_title.equals("")) {
						et_invoice_company.setText(invoice_title);
					}
					break;

				}
			}
		});

		// 内容
		rg_invoice_content = (RadioGroup) getLyContentView().findViewById(R.id.rg_invoice_content);
		rb_invoice_no = (RadioButton) getLyContentView().findViewById(R.id.rb_invoice_no);
		rb_invoice_office = (RadioButton) getLyContentView().findViewById(R.id.rb_invoice_office);
		rb_invoice_detail = (RadioButton) getLyContentView().findViewById(R.id.rb_invoice_detail);
		switch (invoice_type) {
		case 1:rb_invoice_personal.setChecked(true);break;
		case 2:rb_invoice_personal.setChecked(true);invoice_type = 2; break;
		case 3:rb_invoice_company.setChecked(true);break;
		}
		switch (invoice_content) {
		case 1:rb_invoice_office.setChecked(true); break;
		case 2:rb_invoice_detail.setChecked(true); break;
		}
		// Type 2 also checks the no-VAT button in the content group. The content listener is
		// attached only after this, so invoice_content is not rewritten. Example: passed type 2
		// and content 1 first checks the office button, then this switches the group to
		// rb_invoice_no, and invoice_content stays 1.
		if (invoice_type == 2) {
			rb_invoice_no.setChecked(true);
		}
		
		rg_invoice_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				// The no-VAT choice forces both type 2 and content 2, overriding what the header
				// group set. Checking a header button afterwards sets invoice_type back to 1 or 3
				// but leaves invoice_content at 2.
				case R.id.rb_invoice_no:invoice_type = 2;
					invoice_content = 2;
					break;
				case R.id.rb_invoice_office:
					invoice_content = 1;
					break;
				case R.id.rb_invoice_detail:
					invoice_content = 2;
					break;
				}
			}
		});
		bt_invoice_submit = (Button) getLyContentView().findViewById(R.id.bt_invoice_submit);
		bt_invoice_submit.setOnClickListener(this);
	}
	
	@Override
	public void netValues(VolleryUtils volleryUtils) {
		
	}
	
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}
	
	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		
	}
	
	@Override
	public void onNetError(String errorCode) {
		
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_title_right: //发票须知
			showInvoice();
			break;
		case R.id.bt_invoice_submit:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("myList", (Serializable) myList);
			bundle.putSerializable("status", status);
			bundle.putInt("invoice_type", invoice_type);
			bundle.putInt("invoice_content", invoice_content);
			// position is sent back unchanged from the incoming extras.
			bundle.putInt("position", getIntent().getExtras().getInt("position"));
			// Only type 3 (company) needs a title. Other types return without invoice_title.
			// Emptiness is checked after trimming.
			if (invoice_type == 3) {
				if (et_invoice_company.getText().toString().trim().isEmpty()) {
					// 提示信息
					Util.getInstance().showToastS(getCurrentActivity(), "请输入发票抬头");
					return;
				}

				bundle.putString("invoice_title", et_invoice_company.getText().toString().trim());

			}
			intent.putExtras(bundle);
			// The result code is 1001, not RESULT_OK, so a caller that tests for RESULT_OK will
			// not match it.
			setResult(1001, intent);
			getCurrentActivity().finish();
			break;
		// This branch is reached from the notice dialog's button, which showInvoice registers with
		// this same listener.
		case R.id.dialog_invoice_get:
			mDialog.dismiss();
			break;

		}

	}
	/**
	 * Each call builds a new Dialog and overwrites mDialog and dialog_invoice_get. The dismiss
	 * branch in onClick therefore acts only on the latest dialog.
	 */
	public final void showInvoice() {

		mDialog = new Dialog(getCurrentActivity(), R.style.style_dialog);
		// 设置自定义的布局文件
		mDialog.setContentView(R.layout.dialog_invoice);
		dialog_invoice_get = (Button) mDialog.findViewById(R.id.dialog_invoice_get);

		dialog_invoice_get.setOnClickListener(this);

		mDialog.show();

	}
}
