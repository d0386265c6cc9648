/*
 * Sums file sizes recursively for display, and empties cache directories: the internal one always,
 * the external one only when storage is mounted.
 */
package com.zalralix.buy.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存大小与清理
 */
public class DataCleanManager {
	public static void cleanInternalCache(Context context) {
		deleteChildren(context.getCacheDir());
	}

	public static void cleanExternalCache(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteChildren(context.getExternalCacheDir());
		}
	}

	public static String getCacheSize(File file) {
		double size = folderSize(file);
		String[] units = {"B", "KB", "MB", "GB"};
		int unit = 0;
		// Divides by 1024 while the value is at least 1024 and a larger unit exists: 1,536,000
		// bytes gives 1500 KB, then 1.46 MB, shown as 1.46MB.
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return new DecimalFormat("0.00").format(size) + units[unit];
	}

	private static long folderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		for (File child : file.listFiles()) {
			size += folderSize(child);
		}
		return size;
	}

	private static void deleteChildren(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		// Each child is emptied before it is deleted, because File.delete fails on a non-empty
		// directory; the directory passed in is kept.
		for (File child : dir.listFiles()) {
			deleteChildren(child);
			child.delete();
		}
	}
}
