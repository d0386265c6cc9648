/*
 * Maps a bottom-tab index to a newly created fragment, so each call returns a fresh instance.
 */
package com.zalralix.buy.fragment;

import android.support.v4.app.Fragment;

/**
 * 工厂
 */
public class FragmentFactory {

	/**
	 * 底部五个标签页：0 本地首页，1 云仓，2 分类，3 购物车，4 我的
	 */
	public static Fragment getInstanceByIndex(int index) {
		switch (index) {
			case 0:
				return new HomeFragment();
			case 1:
				return new CountryFragment();
			case 2:
				return new ClassifyFragment();
			case 3:
				return new NewShopCartFragment();
			case 4:
				return new SetFragment();
			default:
				// Any index outside 0 to 4 yields null.
				return null;
		}
	}
}
