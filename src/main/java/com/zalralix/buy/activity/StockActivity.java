/*
 * Shows a cart-style list built from ten locally generated sample products, with no network
 * requests. initView looks up the views, creates the sample list and an adapter that is given the
 * total-price view, and wires a select-all checkbox. A tap on that checkbox sets every sample
 * item's checked state to match the checkbox.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ShopCartAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.ShopCartProduct;
import com.zalralix.buy.util.VolleryUtils;

import java.util.ArrayList;
import java.util.List;

public class StockActivity extends BaseActivity {

	private Button btn_fragment_shopcart_settlement;
	private CheckBox cb_fragment_shopcart_future_generations;
	private TextView tv_fragment_shopcart_total_price ;
	private LinearLayout ll_fragment_shopcart_settlement;
	private ListView lv_fragment_shopcart;
	private List<ShopCartProduct> lists;
	private ShopCartAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.STOCK);
	}
		protected Object loadData() {
		return 0;
	}

	@Override
	protected View createSuccessView() {
		View view = View.inflate(this, R.layout.fragment_shopcart, null);
		return view;
	}
	@Override
	public void netValues(VolleryUtils volleryUtils) {

	}
	@Override
	public void onNetValuesFinished(String result, int requstCode) {

	}
	/**
	 * 初始化控件片段
	 */
	@Override
	public void initView() {
		lv_fragment_shopcart = (ListView) findViewById(R.id.lv_fragment_shopcart);
		cb_fragment_shopcart_future_generations = (CheckBox) findViewById(R.id.cb_fragment_shopcart_future_generations);
		ll_fragment_shopcart_settlement = (LinearLayout) findViewById(R.id.ll_fragment_shopcart_settlement);
		tv_fragment_shopcart_total_price = (TextView) findViewById(R.id.tv_fragment_shopcart_total_price);
		// Ten sample entries; the select-all listener loops over this field.
		lists = getdata(10);
		// The adapter receives the total-price TextView when it is constructed.
		mAdapter = new ShopCartAdapter(mContext, tv_fragment_shopcart_total_price);
		lv_fragment_shopcart.setAdapter(mAdapter);
		cb_fragment_shopcart_future_generations.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb_fragment_shopcart_future_generations.isChecked()) {
					for (int  i = 0; i < lists.size(); i++) {
						lists.get(i).setChecked_state(true);
					} 
				}else{
					for (int  i = 0; i < lists.size(); i++) {
						lists.get(i).setChecked_state(false);
					} 
				}
				// Invalidating makes the ListView drop and rebuild its rows after the checked
				// states change.
				mAdapter.notifyDataSetInvalidated();
			}
		});
		lv_fragment_shopcart.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
	}
	/**
	 * Builds num unchecked products where item i has quantity i, price i + 100 and no image URL;
	 * for i = 3 that gives quantity 3 and price 103.
	 */
	private List<ShopCartProduct> getdata(int num) {
		List<ShopCartProduct> lists = new ArrayList<>();
		for (int i = 0; i < num; i++) {
			ShopCartProduct bean = new ShopCartProduct();
			bean.setChecked_state(false);
			bean.setProductName("我是title" + i);
			bean.setProductNum(i);
			bean.setProductPrice(i + 100);
			bean.setProductUrl(null);
			lists.add(bean);
		}
		return lists;
	}
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return null;
	}
}
