/*
 * Draws a grey ring, a red arc clockwise from the top for progress over max, and centred text.
 * Each setter asks for a redraw with postInvalidate, which may be called off the UI thread.
 */
package com.zalralix.buy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，中间显示文字
 */
public class RoundProgressBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int max = 100;
	private int progress;
	private String text = "";

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMax(int max) {
		this.max = max;
		postInvalidate();
	}

	public void setProgress(int progress) {
		// Values above max are capped when set; lowering max later does not re-cap the stored
		// progress.
		this.progress = Math.min(progress, max);
		postInvalidate();
	}

	public void setText(String text) {
		this.text = text;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The ring is one twelfth of the width thick, and the oval is inset by that much: width
		// 120 gives a stroke of 10 and an oval from 10 to 110.
		float stroke = getWidth() / 12f;
		RectF oval = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.rgb(230, 60, 50));
		// Progress 25 of 100 sweeps 90 degrees; max 0 draws no arc instead of dividing by zero.
		canvas.drawArc(oval, -90, max > 0 ? 360f * progress / max : 0, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(getHeight() / 5f);
		paint.setColor(Color.DKGRAY);
		// Text is a fifth of the height; adding a third of the text size to the centre line
		// roughly centres the glyphs vertically.
		canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2, getHeight() / 2f + paint.getTextSize() / 3, paint);
	}
}
