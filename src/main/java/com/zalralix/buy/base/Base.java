/*
 * Declares what every screen offers the app: application and context access, two network checks,
 * login preferences, service start and stop, an exit prompt, a memory-card check, status-bar
 * notifications and navigation with an optional Bundle.
 */
package com.zalralix.buy.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public interface Base {
	Application getApplication();
	Context getContext();
	boolean hasInternetConnected();
	boolean validateInternet();
	SharedPreferences getLoginUserSharedPre();
	void startService();
	void stopService();
	void isExit();
	void checkMemoryCard();
	void PushNotification(int iconId, String contentTitle,
			String contentText, Class<?> activity, String from); 
	void intentJump(Activity context,Class<?> activity,Bundle bundle);
}
