/*
 * Process-wide singleton around the Hyphenate client that reports login state, logs out, tracks
 * open activities and posts new-message notifications. pushActivity and popActivity keep
 * activityList with the newest activity at index 0. Notifier uses that activity's application
 * context, so when no activity is registered no notification is posted.
 */
package com.chat.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zalralix.buy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 环信帮助类：登录状态、退出、前台页面栈、新消息提醒
 */
public class DemoHelper {
	private static DemoHelper instance;
	private final List<Activity> activityList = new ArrayList<Activity>();
	private final Notifier notifier = new Notifier();
	private final UserProfileManager userProfileManager = new UserProfileManager();

	/**
	 * synchronized so concurrent first calls still create a single instance.
	 */
	public static synchronized DemoHelper getInstance() {
		if (instance == null) {
			instance = new DemoHelper();
		}
		return instance;
	}

	public boolean isLoggedIn() {
		return EMClient.getInstance().isLoggedInBefore();
	}

	/**
	 * 退出环信，并清除已取得的环信账号
	 */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		// The cached chat account is dropped before the SDK logout starts, so LoginUtils.getUser
		// returns null even if the logout fails.
		LoginUtils.clearUser();
		EMClient.getInstance().logout(unbindDeviceToken, callback);
	}

	public void pushActivity(Activity activity) {
		// A duplicate push is ignored, so an activity already in the list keeps its position
		// instead of moving to the front.
		if (!activityList.contains(activity)) {
			activityList.add(0, activity);
		}
	}

	public void popActivity(Activity activity) {
		activityList.remove(activity);
	}

	public Notifier getNotifier() {
		return notifier;
	}

	public UserProfileManager getUserProfileManager() {
		return userProfileManager;
	}

	/**
	 * 新消息提醒：在前台页面所在应用中发出通知
	 */
	public class Notifier {
		/**
		 * A fixed id makes each new-message notification replace the previous one instead of
		 * stacking.
		 */
		private static final int NOTIFY_ID = 341;

		public void onNewMsg(EMMessage message) {
			if (activityList.isEmpty()) {
				return;
			}
			Context context = activityList.get(0).getApplicationContext();
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(message.getFrom())
					.setContentText(message.getText())
					.setAutoCancel(true)
					.build();
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID, notification);
		}
	}

	/**
	 * 当前用户资料
	 */
	public class UserProfileManager {
		private String currentUser;

		/**
		 * Runs synchronously; it only copies the SDK's current user name into currentUser.
		 */
		public void asyncGetCurrentUserInfo() {
			currentUser = EMClient.getInstance().getCurrentUser();
		}
	}
}
