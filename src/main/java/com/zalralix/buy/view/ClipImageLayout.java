/*
 * Shows a bitmap centred in the layout and cuts out its central square; setBitmap must be called
 * before clip.
 */
package com.zalralix.buy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 头像裁剪：居中显示图片，裁剪出中间的正方形区域
 */
public class ClipImageLayout extends RelativeLayout {
	private final ImageView imageView;
	private Bitmap bitmap;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		// The scale type affects only the preview; clip works on the full bitmap, not on the part
		// shown.
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		imageView.setImageBitmap(bitmap);
	}

	public Bitmap clip() {
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// The offsets centre the square: a 400×300 bitmap gives side 300, x offset 50 and y offset
		// 0.
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
	}
}
