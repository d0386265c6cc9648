/*
 * Shows past search keywords as rows. SearchShopProductActivity sets the list from
 * HistorySearchHelper and then calls notifyDataSetChanged itself.
 */
package com.zalralix.buy.adapter;

import android.content.Context;

import com.zalralix.buy.R;

import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistoryLvAdapter extends TextListAdapter<String> {

	public SearchHistoryLvAdapter(Context context) {
		super(context, R.layout.item_lv_search_history_activity, R.id.tv_item_lv_search_history_activity);
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	@Override
	protected CharSequence textOf(String item) {
		return item;
	}
}
