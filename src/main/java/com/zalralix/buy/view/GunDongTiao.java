/*
 * Shows one line at a time, such as a recent-purchase notice, and scrolls it upward to the next
 * adapter item every 3 seconds. initView adds the first item and starts a Handler loop that calls
 * showNext. Each step slides the old view up and out while the new view slides in from below, then
 * removes the old view. The loop is restarted on attach and cleared on detach, and onLayout
 * records the height that the slide distance is based on.
 */
package com.zalralix.buy.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/** 
 *@ClassName: GunDongTiao 
 *@Description: 上下滚动的网商提示 如: xxxx刚刚购买了xxxx
 */
public class GunDongTiao extends FrameLayout{

	private BaseAdapter baseAdapter;
	/**
	 * Holds at most one view, under key 0, which is offered to the adapter as convertView for the
	 * next item.
	 */
	private SparseArray<View> viewArray;
	/**
	 * Index of the next adapter item to show; it is advanced after each view is added and wraps to
	 * 0 in showNext.
	 */
	private int position;
	/**
	 * Slide distance in pixels, taken from the measured height on each layout; until the first
	 * layout it is 0, so no movement is visible.
	 */
	private int hetght;
	private Handler handler;
	
	public GunDongTiao(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void initView(BaseAdapter baseAdapter){
		this.baseAdapter = baseAdapter;
		viewArray = new SparseArray<View>();
		// The array was just created, so father is always null here and the adapter builds a new
		// view.
		View father = viewArray.get(0);
		View view = baseAdapter.getView(position, father, this);
		if(father == null){
			viewArray.put(0, view);
		}
		addView(view);
		position++;
		
		if(handler != null){
			handler.removeCallbacksAndMessages(null);
		}
		// Each message shows the next item and schedules the following one, so there is one chain
		// of messages 3000 ms apart; the handler is replaced after any earlier one is cleared.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				showNext();
				handler.sendEmptyMessageDelayed(0, 3000);
			}
		};
		handler.sendEmptyMessageDelayed(0, 3000);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		hetght = getMeasuredHeight();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(handler != null){
			// Clears any pending tick before rescheduling, so reattaching does not start a second
			// chain.
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 3000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(handler != null){
			handler.removeCallbacksAndMessages(null);
		}
	}

	private void showNext(){
		// Wraps the index once it passes the last item; for example, with 3 items, position 3
		// becomes 0.
		if(position > baseAdapter.getCount() - 1){
			position = 0;
		}
		//获取适配器view
		View father = viewArray.get(0);
		// The cached view is only reused if it is no longer in this layout; if it is still
		// attached (for example, still on screen), the adapter gets null and creates a new view.
		if(father != null && father.getParent() != null){
			father = null;
		}
		View view = baseAdapter.getView(position, father, this);
		viewArray.put(0, view);
		
		//获取现在view
		final View oldView = getChildAt(0);
		animation(view,oldView);
	}
	
	/**
	 * @param view 进入的view
	 * @param oldView 离开的view
	 */
	private void animation(View view, final View oldView) {
		// Both animations last 1000 ms: the old view moves from 0 to -height, and the new view
		// moves from +height to 0, so they move together by one line.
		ObjectAnimator herMoveout = ObjectAnimator.ofFloat(oldView, "translationY", 0,-hetght);
		herMoveout.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {}
			
			@Override
			public void onAnimationRepeat(Animator animation) {}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				removeView(oldView);
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {}
		});
		herMoveout.setDuration(1000);
		herMoveout.setRepeatCount(0);
		ObjectAnimator herMovein = ObjectAnimator.ofFloat(view, "translationY",hetght,0);
		herMovein.setDuration(1000);
		herMovein.setRepeatCount(0);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(herMovein,herMoveout);
		animatorSet.start();
		// The new view is added after the animation starts, and the old view is removed only when
		// its slide ends, so for one second both are children.
		addView(view);		
		position++;
		
	}
}
