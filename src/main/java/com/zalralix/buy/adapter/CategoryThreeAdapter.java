package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.entity.CategorySecondList;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级分类
 */
public class CategoryThreeAdapter extends BaseAdapter {
	private final Context context;
	private List<CategorySecondList.childList> list = new ArrayList<CategorySecondList.childList>();

	public CategoryThreeAdapter(Context context) {
		this.context = context;
	}

	public void setLists(List<CategorySecondList.childList> list) {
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
			convertView = View.inflate(context, R.layout.item_classifyinner_listview, null);
		}
		((TextView) convertView.findViewById(R.id.tv_item_classifyinner)).setText(list.get(position).getName());
		return convertView;
	}
}
