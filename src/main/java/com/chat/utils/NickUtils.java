/*
 * Looks up a chat account's nickname and returns it through a listener. The admin account is
 * answered locally with a fixed system-notice label. Any other name is sent to the user-info
 * endpoint, with the login tokens added when the context is the application object, and the first
 * returned entry's nickname goes to onSuccess.
 */
package com.chat.utils;

import android.content.Context;
import android.util.Log;

import com.chat.entity.HuanXinSeller;
import com.zalralix.buy.application.MyApplication;
import com.zalralix.buy.entity.LoginData;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户昵称的工具类
 */
public class NickUtils {

	/**
	 * Request code passed back in onNetValuesFinished, to pick out this request's reply.
	 */
	private final static int CODE_REQUEST_GET_NICK = 12;

	public interface OnNickGetLisenter {
		void onSuccess(String nickName);

		void onFaild();
	}

	public static void dispalAvatar(final Context context, String username,
			final OnNickGetLisenter lisenter) {

		// For admin with a null listener this test fails, so the else branch still queries the
		// server.
		if (username.equals("admin") && lisenter != null) {
			lisenter.onSuccess("系统通知");

		} else {
			// 向服务器获取该用户的昵称
			Map<String, String> maps = new HashMap<String, String>();

			maps.put("im_account", username);

			// Tokens are added only when the application object itself is passed as the context;
			// any other context sends just im_account.
			if (context instanceof MyApplication) {
				LoginData.LoginEntity loginEntity = ((MyApplication) context).getUser_2();
				if (loginEntity != null) {
					maps.put("access_token", loginEntity.getAccess_token());
					maps.put("public_token", loginEntity.getPublic_token());
				}
			}

			final VolleryUtils volleryUtils = new VolleryUtils();

			volleryUtils.setIsDialog(false);

			// Sent with getNetValues, unlike the postNetValues calls used by AvatarUtils and
			// ContactUtils for the same endpoint.
			volleryUtils.getNetValues(1, context,
					Constants.BASE_URL + "rest/2.0/im/user/user/get_info_by_ids",
					maps, false, CODE_REQUEST_GET_NICK);
			volleryUtils.setNetValuesListen(new INetValuesListen() {

				@Override
				public void onNetValuesFinished(String string, int requstCode) {

					Log.e("打印获取到的昵称的会话列表数据----->", string);

					if (Util.getInstance().getData(context, string,
							volleryUtils)) {

						if (requstCode == CODE_REQUEST_GET_NICK) {

							// 解析成对象
							JSONObject jsonObject = null;
							// Parse failures are caught but do not return, so a null from one step
							// reaches the next.
							try {
								jsonObject = new JSONObject(string);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}

							JSONObject response_data = null;
							try {
								response_data = jsonObject
										.getJSONObject("response_data");
							} catch (JSONException e1) {
								e1.printStackTrace();
							}

							JSONArray list = null;
							try {
								list = response_data.getJSONArray("list");
							} catch (JSONException e1) {
								e1.printStackTrace();
							}

							JSONObject userJSON = null;
							// Only the first entry is read; for example, a list of two users
							// yields the first one's nickname.
							if (list.length() > 0) {

								try {
									userJSON = (JSONObject) list.get(0);
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}

							// An empty list calls onFaild.
							if (userJSON != null) {

								HuanXinSeller sellerNick = volleryUtils
										.getEntity(userJSON.toString(),
												HuanXinSeller.class);

								if (lisenter != null) {
									lisenter.onSuccess(sellerNick
											.getIm_nickname());
								}
							} else if (lisenter != null) {
								lisenter.onFaild();
							}
						}
					}
				}

				@Override
				public void onNetError(String arg0) {

					// Network errors call onFaild; a reply rejected by getData calls neither
					// listener method.
					if (lisenter != null) {
						lisenter.onFaild();
					}
				}

				@Override
				public void connectCode(int arg0) {

				}
			});
		}
	}
}
