/*
 * Timer that, on each tick, disables a button and shows the remaining whole seconds, then
 * re-enables it and restores its label.
 */
package com.zalralix.buy.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时：期间按钮不可点并显示剩余秒数，结束后恢复
 */
public class Countdown extends CountDownTimer {
	private final Button button;
	private final CharSequence text;

	public Countdown(Context context, long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		// The label is captured here, so onFinish restores the text the button had at
		// construction.
		this.text = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Integer division rounds down: 59,500 ms left shows 59秒.
		button.setText(millisUntilFinished / 1000 + "秒");
	}

	@Override
	public void onFinish() {
		button.setEnabled(true);
		button.setText(text);
	}
}
