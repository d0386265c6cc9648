/*
 * Pages a ViewPager forward on a timer, wrapping from the last page back to the first. autoScroll
 * starts a Timer whose task fires every 3 seconds on the timer thread and posts a message to
 * handler. The handler changes the page on the thread that created this helper.
 * setPagerChangeEvent records a page the user moved to and restarts the countdown, while
 * stopScroll cancels the Timer.
 */
package com.zalralix.buy.util;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮播效果
 */
public class ViewPagerRollHelper {
    /*ViewPager*/
    private ViewPager mViewPager = null;
    /*ViewPager的Adapter*/
    private PagerAdapter mPagerAdapter = null;
    /*轮播控制器*/
    private boolean isAutoScroll = true;
    /*Timer定时器*/
    private Timer mTimer = null;
    private MyTimertask myTimertask = null;
    /*最大下标*/
    private int maxPosition;
    /*消息标志*/
    private static final int CHANGE_ADS = 0;

    private int newPosition, oldPosition;

    public ViewPagerRollHelper(ViewPager mViewPager, PagerAdapter mPagerAdapter) {
        this.mViewPager = mViewPager;
        this.mPagerAdapter = mPagerAdapter;
    }

    /**
     * Reads the page count on every call, so it reflects adapter changes; with one page or fewer,
     * or when disabled, no timer starts.
     */
    public void autoScroll() {
        maxPosition = mPagerAdapter.getCount() - 1;
        if (isAutoScroll && maxPosition > 0) {//图片张数大于1张且轮播控制器开启
            stopScroll();
            mTimer = new Timer();
            // A TimerTask can be scheduled only once, so the old one is cancelled and a new one is
            // made for the new Timer.
            if (myTimertask != null) {
                myTimertask.cancel();
                myTimertask = null;
            }

            if (myTimertask == null) {
                myTimertask = new MyTimertask();
            }
            mTimer.schedule(myTimertask, 3000, 3000);
        }
    }

    /**
     * Stops the paging; autoScroll starts it again.
     */
    public void stopScroll() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Restarting the timer here gives a full 3 seconds on the chosen page before the next
     * automatic move.
     */
    public void setPagerChangeEvent(int position) {
        newPosition = position;
        oldPosition = newPosition - 1;
        autoScroll();
    }

    /**
     * 设置轮播控制开关
     *
     * @param isAutoScroll
     */
    public void setAutoScroll(boolean isAutoScroll) {
        this.isAutoScroll = isAutoScroll;
    }

    /**
     * 消息机制
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Example with 3 pages (maxPosition 2): 0 goes to 1, 1 goes to 2, and 2 wraps to
                // 0; a position above maxPosition is left unchanged.
                case CHANGE_ADS:
                    //实际改变position
                    if (newPosition >= 0 && newPosition < maxPosition) {
                        newPosition++;
                    } else if (newPosition == maxPosition) {
                        newPosition = 0;
                    }
                    mViewPager.setCurrentItem(newPosition);
                    break;
                default:
                    break;
            }
        }
    };


    class MyTimertask extends TimerTask {
        @Override
        public void run() {
            Message message = handler.obtainMessage();
            message.what = CHANGE_ADS;
            handler.sendMessage(message);
        }
    }
}
