/*
 * EditText subclass that adds nothing beyond the two-argument XML constructor.
 */
package com.zalralix.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 多行输入框
 */
public class MyEditView extends EditText {
	public MyEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
