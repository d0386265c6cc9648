/*
 * Shows region names at the province, city and district levels alike, each level being a list of
 * DistanceData.Distance. setLists swaps the list without notifying.
 */
package com.zalralix.buy.adapter;

import android.content.Context;

import com.zalralix.buy.R;
import com.zalralix.buy.entity.DistanceData;

import java.util.List;

/**
 * 地区选择列表（省、市、区县）
 */
public class ProvincesAdapter extends TextListAdapter<DistanceData.Distance> {

	public ProvincesAdapter(Context context) {
		super(context, R.layout.item_provinces, R.id.tv_item_province);
	}

	public void setLists(List<DistanceData.Distance> list) {
		this.list = list;
	}

	@Override
	protected CharSequence textOf(DistanceData.Distance item) {
		return item.getName();
	}
}
