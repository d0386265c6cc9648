package com.zalralix.buy.fragment;

import android.support.v4.app.Fragment;

/**
 * 工厂
 */
public class FragmentFactory {

	/**
	 * Returns null for every index; no fragment is ever created here.
	 */
	public static Fragment getInstanceByIndex(int index) {
		return null;
	}
}
