/*
 * Base for adapters whose rows hold a single TextView. A subclass passes the row layout and the
 * text view id to the constructor and turns each item into text in textOf. Subclasses assign the
 * protected list field directly.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行文字列表：每行一个 TextView，显示 textOf 给出的文字
 */
public abstract class TextListAdapter<T> extends BaseAdapter {
	private final Context context;
	private final int layout;
	private final int textId;
	protected List<T> list = new ArrayList<T>();

	protected TextListAdapter(Context context, int layout, int textId) {
		this.context = context;
		this.layout = layout;
		this.textId = textId;
	}

	protected abstract CharSequence textOf(T item);

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list can be set to null to clear the view
		// without a crash.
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
		// A recycled row already has the layout, so only its text is reset.
		if (convertView == null) {
			convertView = View.inflate(context, layout, null);
		}
		((TextView) convertView.findViewById(textId)).setText(textOf(list.get(position)));
		return convertView;
	}
}
