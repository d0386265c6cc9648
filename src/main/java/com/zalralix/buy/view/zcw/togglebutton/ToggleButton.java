/*
 * Switch view: a click flips the state, redraws and reports the new state to the listener. It
 * draws a pill-shaped track, green when on and grey when off, with a white knob at the right or
 * left end.
 */
package com.zalralix.buy.view.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点击切换开、关，并通知监听
 */
public class ToggleButton extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean check;
	private OnToggleChanged listener;

	public interface OnToggleChanged {
		void onToggle(boolean on);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only clicks change the state; isCheck just reads it.
				check = !check;
				invalidate();
				if (listener != null) {
					listener.onToggle(check);
				}
			}
		});
	}

	public boolean isCheck() {
		return check;
	}

	public void setOnToggleChanged(OnToggleChanged listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// r is half the height, and the knob's radius is 80% of r: on a 100×50 view the knob sits
		// at x 25 when off or 75 when on, radius 20.
		float r = getHeight() / 2f;
		paint.setColor(check ? Color.rgb(76, 175, 80) : Color.rgb(189, 189, 189));
		canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(check ? getWidth() - r : r, r, r * 0.8f, paint);
	}
}
