/*
 * Writes a debug log line with the level number put before the message.
 */
package com.zalralix.buy.util;

import android.util.Log;

/**
 * 日志输出，level 为日志标记
 */
public class LogManager {
	public static void LogShow(String tag, String msg, int level) {
		Log.d(tag, level + " " + msg);
	}
}
