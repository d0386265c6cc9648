/*
 * Base adapter that inflates itemLayoutRes for new rows and gives subclasses a ViewHolder stored
 * as the row's tag. A recycled row brings back its holder with the views already found.
 */
package com.zalralix.buy.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 适配器基类：按 itemLayoutRes 创建条目视图，由 ViewHolder 缓存其中的控件
 */
public abstract class MyAdapter extends BaseAdapter {
	protected Context mContext;

	public MyAdapter(Context context) {
		this.mContext = context;
	}

	public abstract int itemLayoutRes();

	public abstract View getView(int position, View convertView, ViewGroup parent, ViewHolder holder);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, itemLayoutRes(), null);
			holder = new ViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return getView(position, convertView, parent, holder);
	}

	public static class ViewHolder {
		private final SparseArray<View> views = new SparseArray<View>();

		@SuppressWarnings("unchecked")
		public <T extends View> T obtainView(View convertView, int id) {
			// Each id is looked up with findViewById once per row, and later calls return the
			// cached view. A null result is stored as null, so that id is looked up again next
			// time.
			View view = views.get(id);
			if (view == null) {
				view = convertView.findViewById(id);
				views.put(id, view);
			}
			return (T) view;
		}
	}
}
