/*
 * Fetches the signed-in user's chat account and password from the app server, then logs into the
 * Hyphenate client with them. getHuanXinData posts an empty parameter map, takes the first entry
 * of response_data.list, caches it in the static user field and then logs in. After a successful
 * login, all stored conversations are loaded so that MessageListActivity can list them. Network,
 * parse and login failures are ignored, and in each case no login takes place.
 */
package com.chat.utils;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 环信账号：向服务器取当前用户的环信账号与密码，并登录环信
 */
public class LoginUtils {
	private final static int CODE_REQUEST_GET_ACCOUNT = 14;
	private static ImAccount user;

	public static class ImAccount {
		private String im_username;
		private String im_password;

		public String getIm_username() {
			return im_username;
		}

		public String getIm_password() {
			return im_password;
		}
	}

	/**
	 * 已取得的环信账号，未取得时为 null
	 */
	public static ImAccount getUser() {
		return user;
	}

	/**
	 * Package-private; DemoHelper.logout calls it before signing out of the SDK.
	 */
	static void clearUser() {
		user = null;
	}

	/**
	 * 取当前登录用户的环信账号（不带 shop_id 与 im_account 即查询自己），取得后登录环信
	 */
	public static void getHuanXinData(final Context context, Object tag) {
		final VolleryUtils volleryUtils = new VolleryUtils();
		volleryUtils.setIsDialog(false);
		volleryUtils.setNetValuesListen(new INetValuesListen() {
			@Override
			public void onNetValuesFinished(String result, int requestCode) {
				// Only a result that Util.getData accepts is parsed.
				if (Util.getInstance().getData(context, result, volleryUtils)) {
					try {
						JSONObject account = new JSONObject(result).getJSONObject("response_data")
								.getJSONArray("list").getJSONObject(0);
						user = volleryUtils.getEntity(account.toString(), ImAccount.class);
					} catch (JSONException e) {
						// A malformed reply returns before login. An empty "list" also ends here,
						// because org.json's getJSONObject(0) throws JSONException for an
						// out-of-range index.
						return;
					}
					EMClient.getInstance().login(user.getIm_username(), user.getIm_password(), new EMCallBack() {
						@Override
						public void onSuccess() {
							// Conversations are loaded only after login succeeds, since the SDK's
							// local store belongs to the logged-in account.
							EMClient.getInstance().chatManager().loadAllConversations();
						}

						@Override
						public void onError(int code, String message) {
						}

						@Override
						public void onProgress(int progress, String status) {
						}
					});
				}
			}

			@Override
			public void onNetError(String errorCode) {
			}

			@Override
			public void connectCode(int connectCode) {
			}
		});
		volleryUtils.postNetValues(context, Constants.BASE_URL + "rest/2.0/im/user/user/get_info_by_ids",
				new HashMap<String, String>(), CODE_REQUEST_GET_ACCOUNT);
	}
}
