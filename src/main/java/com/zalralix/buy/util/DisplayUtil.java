/*
 * Converts dp or sp to pixels with the display's density and rounds half up: 3 dp at density 1.5
 * gives 4.5 + 0.5, so 5 px.
 */
package com.zalralix.buy.util;

import android.content.Context;

/**
 * dp、sp 与像素换算
 */
public class DisplayUtil {
	public static int dip2px(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int sp2px(Context context, int sp) {
		return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
