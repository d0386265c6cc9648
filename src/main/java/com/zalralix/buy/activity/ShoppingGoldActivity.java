/*
 * Shows the user's shopping gold value, which the launching screen passes in, in one TextView of
 * the vouchers layout. The screen makes no network request, so both network callbacks are empty.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.util.VolleryUtils;

/** 
 * 购物金
 */
public class ShoppingGoldActivity extends BaseActivity {
	@Bind(R.id.tv_vouchers_my_shopping_vouchers)
	TextView tv_vouchers_my_shopping_vouchers;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("购物金");
	}
	
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}
	
	
	@Override
	protected View createSuccessView() {
		View view = View.inflate(getCurrentActivity(),R.layout.activity_vouchers, null);
		return view;
	}

	@Override
	public void initView() {
		// Precondition: the intent extras must hold a nested Bundle under "bundle". If the extras
		// or that Bundle are missing, the getBundle or getString call fails on a null reference.
		Bundle sBundle = getIntent().getExtras();
		Bundle bundle = sBundle.getBundle("bundle");
		String buyer_gold = bundle.getString("buyer_gold");
		tv_vouchers_my_shopping_vouchers.setText(buyer_gold);
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
		
	}
	
	
	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		
	}
}
