/*
 * Shows the home-page sort options, each string being the text of its own row. setList does not
 * redraw on its own.
 */
package com.zalralix.buy.adapter;

import android.content.Context;

import com.zalralix.buy.R;

import java.util.List;

/**
 * 首页排序弹窗列表
 */
public class PopLocalLvAdapter extends TextListAdapter<String> {

	public PopLocalLvAdapter(Context context) {
		super(context, R.layout.item_lv_pop_screen, R.id.tv_item_lv_pop_screen);
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	@Override
	protected CharSequence textOf(String item) {
		return item;
	}
}
