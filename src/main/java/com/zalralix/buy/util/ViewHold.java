/*
 * Caches child views in a SparseArray kept as the item view's tag, so findViewById runs once per
 * id for each item view. The item view's tag must be used for nothing else.
 */
package com.zalralix.buy.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 条目控件缓存，存于条目视图的 tag 中
 */
public class ViewHold {
	@SuppressWarnings("unchecked")
	public static <T extends View> T getView(View view, int id) {
		SparseArray<View> holder = (SparseArray<View>) view.getTag();
		if (holder == null) {
			holder = new SparseArray<View>();
			view.setTag(holder);
		}
		View child = holder.get(id);
		if (child == null) {
			child = view.findViewById(id);
			holder.put(id, child);
		}
		// The type is whatever the caller expects; a wrong type fails with ClassCastException
		// where the result is used.
		return (T) child;
	}
}
