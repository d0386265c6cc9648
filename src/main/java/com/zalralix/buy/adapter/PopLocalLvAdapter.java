package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalralix.buy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页筛选弹窗列表
 */
public class PopLocalLvAdapter extends BaseAdapter {
	private final Context context;
	private List<String> list = new ArrayList<String>();

	public PopLocalLvAdapter(Context context) {
		this.context = context;
	}

	public void setList(List<String> list) {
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
			convertView = View.inflate(context, R.layout.item_lv_pop_screen, null);
		}
		((TextView) convertView.findViewById(R.id.tv_item_lv_pop_screen)).setText(list.get(position));
		return convertView;
	}
}
