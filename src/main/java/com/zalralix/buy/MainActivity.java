/*
 * Hosts the app's five bottom tabs, swapping fragments inside one container, and shows a
 * cart-count badge. initView binds each CheckBox in TAB_IDS order, so one index names the same tab
 * in tabs, in the "tab"+index fragment tag and in FragmentFactory.getInstanceByIndex. netValues
 * loads the first level of regions once, if the shared list is empty, and onResume asks for the
 * cart count. Both replies come back to onNetValuesFinished, which tells them apart by request
 * code 1 or 2.
 */
package com.zalralix.buy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalralix.buy.activity.CountrySearchActivity;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.DistanceData;
import com.zalralix.buy.entity.ShopCarNum;
import com.zalralix.buy.fragment.FragmentFactory;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 主界面：底部五个标签页，切换时显示对应 fragment；标签栏显示购物车数量
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	private static final int[] TAB_IDS = {R.id.cb_fragment_bottom_home, R.id.cb_fragment_bottom_country,
			R.id.cb_fragment_bottom_classify, R.id.cb_fragment_bottom_shopcart, R.id.cb_fragment_bottom_my};
	private final CheckBox[] tabs = new CheckBox[TAB_IDS.length];
	private TextView tv_fragment_bottom_cartnum;
	/**
	 * -1 matches no tab, so the first showTab(0) always passes the early return and builds the
	 * home fragment.
	 */
	private int currentIndex = -1;

	@Override
	protected View createSuccessView() {
		return View.inflate(this, R.layout.activity_main, null);
	}

	@Override
	public void initView() {
		// 左上角是首页的地区选择，显示已选的区县
		getLeft().setText(Util.getInstance().getStringSharedData(this, "district", "选择地区"));
		// 标题栏的搜索框只作入口，点击打开搜索页
		getEditText().setVisibility(View.VISIBLE);
		// Not focusable, so a tap opens no keyboard here; the click reaches onClick, which opens
		// CountrySearchActivity.
		getEditText().setFocusable(false);
		getEditText().setOnClickListener(this);
		for (int i = 0; i < TAB_IDS.length; i++) {
			tabs[i] = (CheckBox) findViewById(TAB_IDS[i]);
			tabs[i].setOnClickListener(this);
		}
		tv_fragment_bottom_cartnum = (TextView) findViewById(R.id.tv_fragment_bottom_cartnum);
		showTab(0);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.et_search_text) {
			intentJump(this, CountrySearchActivity.class, null);
		}
		for (int i = 0; i < TAB_IDS.length; i++) {
			if (TAB_IDS[i] == v.getId()) {
				showTab(i);
			}
		}
	}

	/**
	 * 显示第 index 个标签页，首次显示时由 FragmentFactory 创建
	 */
	public void showTab(int index) {
		// Check states are reset even when the tab is already shown, because tapping a checked
		// CheckBox unchecks it; this puts the mark back.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setChecked(i == index);
		}
		if (index == currentIndex) {
			return;
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Other tabs are hidden, not removed, so each fragment keeps its views and state between
		// switches.
		for (int i = 0; i < TAB_IDS.length; i++) {
			Fragment other = fm.findFragmentByTag("tab" + i);
			if (i != index && other != null) {
				transaction.hide(other);
			}
		}
		Fragment fragment = fm.findFragmentByTag("tab" + index);
		if (fragment == null) {
			// Each tab's fragment is created only on its first visit and found again later by its
			// tag.
			transaction.add(R.id.main_detail_FrameLayout, FragmentFactory.getInstanceByIndex(index), "tab" + index);
		} else {
			transaction.show(fragment);
		}
		transaction.commit();
		currentIndex = index;
	}

	@Override
	public void netValues(VolleryUtils volley) {
		// 地区选择的第一级（省份）在启动时取一次
		if (Constants.LISTS_DISTANCE.isEmpty()) {
			Map<String, String> params = new HashMap<String, String>();
			// "0" is the parent code used for the top level of the region tree.
			params.put("parent_code", "0");
			volleryUtils.setIsDialog(false);
			volleryUtils.postNetValues(this, Constants.GET_DISTANCE, params, 1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getCartNum();
	}

	/**
	 * 查询当前地区本地购物车的商品数量，显示在购物车标签上
	 */
	public void getCartNum() {
		// When signed out, the badge is hidden and no request is sent.
		if (app.getUser_2() == null) {
			tv_fragment_bottom_cartnum.setVisibility(View.GONE);
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("product_id", "");
		// The count covers the area saved under local_area_code, or an empty code if none has been
		// saved.
		params.put("area_code", Util.getInstance().getStringSharedData(this, "local_area_code", ""));
		volleryUtils.setIsDialog(false);
		volleryUtils.postNetValues(this, Constants.GET_SHOPCAR_NUMBER, params, 2);
	}

	@Override
	public void onNetValuesFinished(String result, int requestCode) {
		// A reply rejected by Util.getData ends here for both request codes.
		if (!Util.getInstance().getData(this, result, volleryUtils)) {
			return;
		}
		if (requestCode == 1) {
			DistanceData data = volleryUtils.getEntity(result, DistanceData.class);
			Constants.LISTS_DISTANCE.clear();
			Constants.LISTS_DISTANCE.addAll(data.getResponse_data());
		} else if (requestCode == 2) {
			int num = volleryUtils.getEntity(result, ShopCarNum.class).getResponse_data().getNum();
			// A count of zero hides the badge; a count of 7 shows "7" and 150 shows "99+".
			tv_fragment_bottom_cartnum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
			tv_fragment_bottom_cartnum.setText(num > 99 ? "99+" : String.valueOf(num));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}
}
