/*
 * Shows a chat user's avatar in an ImageView. The admin account gets a bundled image; for any
 * other name, the code asks the server for the user's info and loads the returned URL with Glide.
 * A one-entry static cache remembers the last resolved user and URL. A weak map records, for each
 * ImageView, the username it was last asked to show, so a late reply cannot paint a row that has
 * since been reused. All of this state is static and shared by every caller.
 */
package com.chat.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chat.entity.HuanXinSeller;
import com.zalralix.buy.R;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取头像的工具类
 */
public class AvatarUtils {

	private static String tempUserName;
	private static String tempAvatar;
	private final static int CODE_REQUEST_GET_AVATAR = 11;
	/**
	 * Weak keys let an ImageView be collected once nothing else holds it; each call overwrites
	 * that view's entry, so only the newest username for a view counts.
	 */
	private static final Map<ImageView, String> pendingUsers = new WeakHashMap<ImageView, String>();

	public static void dispalAvatar(final Context context, final String username,
			final ImageView imageView) {
		// Recorded before any loading starts, so the callback can tell whether this view still
		// wants this user.
		pendingUsers.put(imageView, username);

		if (username.equals("admin")) {
			Glide.with(context).load(R.drawable.mine_touxiang).into(imageView);

		} else {

			// 判断用户名是否曾经被取过头像，直接使用缓存
			if (username.equals(tempUserName)) {
				// On a cache hit, the cached URL is shown at once, but the server is still queried
				// below, so the view can be set twice.
				Glide.with(context).load(tempAvatar)
						.error(R.drawable.mine_touxiang).into(imageView);
			}

			// 向服务器获取该用户的头像
			Map<String, String> maps = new HashMap<String, String>();

			maps.put("im_account", username);

			final VolleryUtils volleryUtils = new VolleryUtils();

			volleryUtils.setIsDialog(false);

			volleryUtils
					.postNetValues(
							context,
							Constants.BASE_URL + "rest/2.0/im/user/user/get_info_by_ids",
							maps, CODE_REQUEST_GET_AVATAR);
			// The listener is attached after postNetValues returns, so it only receives a reply
			// that arrives after that call.
			volleryUtils.setNetValuesListen(new INetValuesListen() {

				@Override
				public void onNetValuesFinished(String string, int requstCode) {

					Log.e("打印获取到的会话列表数据---->", string);

					// When getData rejects the raw reply, nothing below runs, and the view keeps
					// whatever it already showed.
					if (Util.getInstance().getData(context, string,
							volleryUtils)) {

						if (requstCode == CODE_REQUEST_GET_AVATAR) {

							// 解析成对象
							JSONObject jsonObject = null;
							// A failure at any of these three parse steps returns early, leaving
							// both the view and the cache untouched.
							try {
								jsonObject = new JSONObject(string);
							} catch (JSONException e1) {
								e1.printStackTrace();
								return;
							}

							JSONObject response_data = null;
							try {
								response_data = jsonObject
										.getJSONObject("response_data");
							} catch (JSONException e1) {
								e1.printStackTrace();
								return;
							}

							JSONArray list = null;
							try {
								list = response_data.getJSONArray("list");
							} catch (JSONException e1) {
								e1.printStackTrace();
								return;
							}

							JSONObject userJSON = null;
							// Only the first entry is used; an empty list leaves userJSON null,
							// and nothing is changed.
							if (list.length() > 0) {

								try {
									userJSON = (JSONObject) list.get(0);
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}

							if (userJSON != null) {

								HuanXinSeller huanXinSeller = volleryUtils
										.getEntity(userJSON.toString(),
												HuanXinSeller.class);

								// Skips painting if the view has since been given a different
								// username, such as a scrolled row now showing another account;
								// the cache below is still updated.
								if (username.equals(pendingUsers.get(imageView))) {
									Glide.with(context)
											.load(huanXinSeller.getIm_avatar())
											.error(R.drawable.mine_touxiang)
											.into(imageView);
								}
								// The cached name and avatar change together, and only when an
								// entry came back.
								tempUserName = username;
								tempAvatar = huanXinSeller.getIm_avatar();
							}

						}

					}
				}

				@Override
				public void onNetError(String arg0) {
				}

				@Override
				public void connectCode(int arg0) {

				}
			});
		}
	}
}
