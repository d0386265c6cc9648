package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.entity.CategoryFirstList;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类弹窗
 */
public class PopClassfyLocalGvAdapter extends BaseAdapter {
	private final Context context;
	private List<CategoryFirstList.CategoryFirstSub> list = new ArrayList<CategoryFirstList.CategoryFirstSub>();

	public PopClassfyLocalGvAdapter(Context context) {
		this.context = context;
	}

	public void setList(List<CategoryFirstList.CategoryFirstSub> list) {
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
			convertView = View.inflate(context, R.layout.item_pop_classfy, null);
		}
		((TextView) convertView.findViewById(R.id.tv_item_pop_classfy)).setText(list.get(position).getName());
		return convertView;
	}
}
