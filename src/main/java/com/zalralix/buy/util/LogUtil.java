/*
 * Thin wrappers over Android info and error logging; String.valueOf turns a null message into
 * "null".
 */
package com.zalralix.buy.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
	public static void i(String tag, Object msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
