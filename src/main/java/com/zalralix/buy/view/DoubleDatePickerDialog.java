/*
 * Alert dialog holding one DatePicker, whose day spinner can be hidden for picking a year and
 * month. OK passes the picker's year, zero-based month and day to the callback; Cancel only
 * closes.
 */
package com.zalralix.buy.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * 日期选择对话框，确定后回调所选日期
 */
public class DoubleDatePickerDialog extends AlertDialog {
	public interface OnDateSetListener {
		void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth);
	}

	public DoubleDatePickerDialog(Context context, int theme, final OnDateSetListener callBack,
			int year, int monthOfYear, int dayOfMonth, boolean isDayVisible) {
		super(context, theme);
		final DatePicker datePicker = new DatePicker(context);
		datePicker.init(year, monthOfYear, dayOfMonth, null);
		if (!isDayVisible) {
			// Looks up the platform's internal "day" id at run time; if it is 0 or not found in
			// this picker, the day stays visible.
			int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
			View daySpinner = dayId != 0 ? datePicker.findViewById(dayId) : null;
			if (daySpinner != null) {
				daySpinner.setVisibility(View.GONE);
			}
		}
		setView(datePicker);
		setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Clearing focus commits a value still being typed into a spinner before it is
				// read.
				datePicker.clearFocus();
				// getMonth is zero-based, like the monthOfYear given to init.
				callBack.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
			}
		});
		setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
	}
}
