/*
 * Application-wide state: the signed-in user, that user's mobile number and the image loaders set
 * up in onCreate. A null user means signed out, which MainActivity and SearchShopProductActivity
 * check through getUser_2.
 */
package com.zalralix.buy.application;

import android.app.Application;

import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zalralix.buy.entity.LoginData;

/**
 * 全局：当前登录用户、登录手机号、图片加载
 */
public class MyApplication extends Application {
	private static BitmapUtils bitmapUtils;
	private LoginData.LoginEntity user;
	private String mobile;

	@Override
	public void onCreate() {
		super.onCreate();
		bitmapUtils = new BitmapUtils(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * 登录时传入登录返回的用户，退出时传入 null
	 */
	public void userLogin(Object user) {
		// The argument is cast, so anything other than a LoginEntity or null throws
		// ClassCastException. Signing out also clears mobile, while signing in leaves mobile to
		// setMobile.
		this.user = (LoginData.LoginEntity) user;
		if (user == null) {
			mobile = null;
		}
	}

	public LoginData.LoginEntity getUser_2() {
		return user;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public static BitmapUtils getBitmapUtils() {
		return bitmapUtils;
	}
}
