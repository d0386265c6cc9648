/*
 * Draws a price with the part before the decimal point at one text size and the point plus
 * decimals at another, in one colour. The text, sizes and colour come from XML attributes. init
 * splits the text on "." and measures both parts to set the view width, and onDraw paints them
 * side by side. Only the two-argument constructor reads the attributes; setText reruns init and
 * redraws.
 */
package com.zalralix.buy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalralix.buy.R;

/**
 * 用于显示价格的TextView，价格小数点前后大小可以自己调整
 */
public class PriceTextView extends TextView {
	private String text;
	/**
	 * Text size in pixels, also used in onDraw as the baseline y for both parts; it defaults to 10
	 * when the attribute is missing.
	 */
	private int frontSize=0;
	private int backSize=0;
	private int textColor=0;
	private Paint frontPaint = null;
	private Paint backPaint = null;
	private String str[] = null;
	private float frontWidth = 0;
	private float backWidth = 0;

	public PriceTextView(Context context) {
		super(context);
	}

	public PriceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.PriceTextView);
		// Attribute indices: 0 is the text, 1 is the colour (default black), 2 is the front size
		// and 3 is the back size.
		text = mTypedArray.getString(0);
		frontSize = mTypedArray.getDimensionPixelSize(2, 10);
		backSize = mTypedArray.getDimensionPixelSize(3, 10);
		textColor = mTypedArray.getColor(1, Color.BLACK);

		mTypedArray.recycle();
		init();
	}

	public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	private void init(){
		if (text != null){
			// For example, "12.50" splits into "12" and "50"; text without a point gives one part,
			// and only the first part is drawn.
			str = text.split("\\.");
			frontPaint = new Paint();
			frontPaint.setAntiAlias(true);
			frontPaint.setColor(textColor);
			frontPaint.setTextSize(frontSize);
			frontWidth = frontPaint.measureText(str[0]);
			backWidth = 0;
			
			if (str.length == 2){
				backPaint = new Paint();
				backPaint.setColor(textColor);
				backPaint.setAntiAlias(true);
				backPaint.setTextSize(backSize);
				// Measuring "50." gives the same characters as the drawn ".50", so the width fits
				// the back part; the total width is padding plus both widths.
				backWidth = backPaint.measureText(str[1] + ".");
			}
			setWidth((int)(getPaddingLeft() + frontWidth + backWidth + getPaddingRight()));
		}
	}
	
	/**
	 * measureText 测量的宽度
	 * getTextBounds 可以获得实际的长度 px
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (str == null){
			return;
		}
		// The back part only shows when the text splits into exactly two parts; "1.2.3" draws just
		// "1".
		canvas.drawText(str[0], getPaddingLeft(), (float)frontSize, frontPaint);
		if (str.length == 2){
			canvas.drawText("." + str[1], getPaddingLeft() + frontWidth, (float)frontSize, backPaint);
		}
	}
	
	public void setText(String str){
		text = str;
		init();
		invalidate();
	}

}
