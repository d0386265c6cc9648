/*
 * Shows third-level category names, one per row, in item_pop_classfy through TextListAdapter.
 * setLists only swaps the list; the caller must call notifyDataSetChanged, and a null list shows
 * no rows.
 */
package com.zalralix.buy.adapter;

import android.content.Context;

import com.zalralix.buy.R;
import com.zalralix.buy.entity.CategorySecondList;

import java.util.List;

/**
 * 三级分类
 */
public class CategoryThreeAdapter extends TextListAdapter<CategorySecondList.childList> {

	public CategoryThreeAdapter(Context context) {
		super(context, R.layout.item_pop_classfy, R.id.tv_item_pop_classfy);
	}

	public void setLists(List<CategorySecondList.childList> list) {
		this.list = list;
	}

	@Override
	protected CharSequence textOf(CategorySecondList.childList item) {
		return item.getName();
	}
}
