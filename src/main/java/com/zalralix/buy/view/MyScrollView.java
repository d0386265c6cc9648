/*
 * ScrollView subclass with only the XML constructor, so it behaves like ScrollView.
 */
package com.zalralix.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 页面滚动容器
 */
public class MyScrollView extends ScrollView {
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
