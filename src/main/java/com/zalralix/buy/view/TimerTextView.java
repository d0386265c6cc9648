/*
 * Countdown TextView that shows days, hours, minutes and seconds and ticks once a second on the
 * view's own message queue. setTimes loads the starting values, begin starts the loop by calling
 * run, and each run decrements the time and reposts itself. The loop ends when the time reaches
 * zero or when stop is called.
 */
package com.zalralix.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *  自定义的计时器TextView
 */
public class TimerTextView extends TextView implements Runnable {

	/**
	 * Controls the loop: run reposts itself only while this is true, and ComputeTime clears it
	 * when the time reaches zero.
	 */
	private boolean mrun = false;
	
	private long mday;
	private long mhour;
	private long mmin;
	private long msecond;
	
	public TimerTextView(Context context) {
		super(context);
	}

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * 每秒进行一次任务
	 */
	@Override
	public void run() {
		if (mrun){
			ComputeTime();
			String strTime = mday + "天" + mhour + "时" + mmin + "分" + msecond + "秒";
			setText(strTime);
			
			// The next tick is queued only after the text is set; the zero check runs inside
			// ComputeTime on the tick that follows.
			postDelayed(this, 1000);						//每秒执行一次计时器
		}else{
			removeCallbacks(this);
		}
	}
	
	/**
	 * 是否开始倒计时
	 */
	public boolean isRun(){
		return mrun;
	}
	
	/**
	 * 开始计时
	 */
	public void begin(){
		// Removing any pending tick first keeps repeated begin calls from running two loops at
		// once.
		removeCallbacks(this);
		mrun = true;
		run();
	}
	
	/**
	 * 结束倒计时
	 */
	public void stop(){
		mrun = false;
	}
	
	/**
	 * 逻辑计算
	 */
	private void ComputeTime(){
		// Once all fields are zero, the loop stops without decrementing, so the display never
		// shows negative values.
		if (mday == 0 && mhour == 0 && mmin == 0 && msecond == 0){
			mrun = false;
			return;
		}
		msecond--;
		// Borrowing carries upward; for example, 1 day 0:0:0 becomes 0 days 23:59:59.
		if(msecond < 0){
			mmin--;
			msecond = 59;
			if (mmin < 0){
				mmin = 59;
				mhour--;
				if (mhour < 0){
					mhour = 23;
					mday--;
				}
			}
		}
		if (mday == 0 && mhour == 0 && mmin == 0 && msecond == 0){
			mrun = false;
		}
	}
	
	/**
	 *  基于传过来的时间设置
	 */
	public void setTimes(long[] times){
		// The array must have at least four entries, in the order day, hour, minute, second; it
		// does not start the countdown.
		mday = times[0];
		mhour = times[1];
		mmin = times[2];
		msecond = times[3];
	}
}
