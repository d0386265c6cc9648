/*
 * Holds one static dialog: showing first dismisses any earlier one, and closing clears the
 * reference, so a second close does nothing.
 */
package com.zalralix.buy.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 网络请求进度框，同一时间只显示一个
 */
public class ProcessDialogUtils {
	private static ProgressDialog dialog;

	public static void showProcessDialog(Context context) {
		closeProgressDilog();
		dialog = new ProgressDialog(context);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void closeProgressDilog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
