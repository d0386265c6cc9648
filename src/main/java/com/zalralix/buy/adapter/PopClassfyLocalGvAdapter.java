/*
 * Lists first-level category names for the home-page category popup, using the same row layout as
 * CategoryThreeAdapter. setList replaces the list without redrawing, so the caller must notify.
 */
package com.zalralix.buy.adapter;

import android.content.Context;

import com.zalralix.buy.R;
import com.zalralix.buy.entity.CategoryFirstList;

import java.util.List;

/**
 * 首页分类弹窗
 */
public class PopClassfyLocalGvAdapter extends TextListAdapter<CategoryFirstList.CategoryFirstSub> {

	public PopClassfyLocalGvAdapter(Context context) {
		super(context, R.layout.item_pop_classfy, R.id.tv_item_pop_classfy);
	}

	public void setList(List<CategoryFirstList.CategoryFirstSub> list) {
		this.list = list;
	}

	@Override
	protected CharSequence textOf(CategoryFirstList.CategoryFirstSub item) {
		return item.getName();
	}
}
