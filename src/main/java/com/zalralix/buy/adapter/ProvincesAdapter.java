package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.entity.DistanceData;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择列表（省、市、区县）
 */
public class ProvincesAdapter extends BaseAdapter {
	private final Context context;
	private List<DistanceData.Distance> list = new ArrayList<DistanceData.Distance>();

	public ProvincesAdapter(Context context) {
		this.context = context;
	}

	public void setLists(List<DistanceData.Distance> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_provinces, null);
		}
		((TextView) convertView.findViewById(R.id.tv_item_province)).setText(list.get(position).getName());
		return convertView;
	}
}
