/*
 * Resolves a shop's customer-service chat account and passes it to a listener. contactSeller shows
 * a progress dialog and makes sure the chat client is logged in, logging in with the stored
 * credentials if needed. getSeller then posts the shop id to the user-info endpoint and passes the
 * first returned entry to onSuccess. When there is no stored user, the code only starts
 * LoginUtils.getHuanXinData and never queries the seller.
 */
package com.chat.utils;

import android.content.Context;
import android.widget.Toast;

import com.chat.entity.HuanXinSeller;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.ProcessDialogUtils;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系商家客服：必要时先登录环信，再请求接口获取商家的客服账号
 */
public class ContactUtils {

	/**
	 * Request code passed back in onNetValuesFinished, to pick out this request's reply.
	 */
	private final static int CODE_REQUEST_GET_SELLER = 13;

	/**
	 * onSuccess receives the first entry of the reply list; onFaild carries no reason.
	 */
	public interface OnContactGetLisenter {
		void onSuccess(HuanXinSeller huanXinSeller);

		void onFaild();
	}

	/**
	 * 联系商家
	 * 
	 * @param context
	 * @param shopId
	 *            商家ID
	 * @param lisenter
	 *            获取客服账号的监听
	 */
	public static void contactSeller(final Context context,
			final String shopId, final OnContactGetLisenter lisenter) {

		// getSeller closes this dialog only when the result list is empty or missing, and a failed
		// chat login closes it. Every other outcome leaves it for the listener or caller to close.
		ProcessDialogUtils.showProcessDialog(context);

		if (DemoHelper.getInstance().isLoggedIn()) {
			getSeller(context, shopId, lisenter);
		} else {
			// With no stored user there are no credentials to log in with; getHuanXinData is
			// started with a null callback, and the listener is not called on this path.
			if (LoginUtils.getUser() == null) {
				LoginUtils.getHuanXinData(context, null);
			} else {
				// 调用登陆环信进行聊天
				EMClient.getInstance().login(LoginUtils.getUser().getIm_username(),
						LoginUtils.getUser().getIm_password(), new EMCallBack() {// 回调
							@Override
							public void onSuccess() {
								// Conversations are loaded and the profile fetch is started after
								// login succeeds and before the seller query is sent.
								EMClient.getInstance().chatManager()
										.loadAllConversations();
								DemoHelper.getInstance().getUserProfileManager()
										.asyncGetCurrentUserInfo();

								getSeller(context, shopId, lisenter);
							}

							@Override
							public void onProgress(int progress,
									String status) {

							}

							@Override
							public void onError(final int code,
									final String message) {
								// The login error code and message are dropped; the listener only
								// learns that the attempt failed.
								ProcessDialogUtils.closeProgressDilog();
								if (lisenter != null) {
									lisenter.onFaild();
								}
							}
						});
			}
		}
	}

	/**
	 * 获取客服用户
	 * 
	 * @param context
	 * @param shop_id
	 * @param lisenter
	 */
	private static void getSeller(final Context context, final String shop_id,
			final OnContactGetLisenter lisenter) {
		Map<String, String> maps = new HashMap<String, String>();

		maps.put("shop_id", shop_id);

		// Each call uses a fresh VolleryUtils with its own dialog turned off, because
		// contactSeller already shows one.
		final VolleryUtils volleryUtils = new VolleryUtils();

		volleryUtils.setIsDialog(false);

		volleryUtils
				.postNetValues(
						context,
						Constants.BASE_URL + "rest/2.0/im/user/user/get_info_by_ids",
						maps, CODE_REQUEST_GET_SELLER);
		volleryUtils.setNetValuesListen(new INetValuesListen() {

			@Override
			public void onNetValuesFinished(String string, int requstCode) {

				if (Util.getInstance().getData(context, string, volleryUtils)) {
					if (requstCode == CODE_REQUEST_GET_SELLER) {

						// 解析成对象
						JSONObject jsonObject = null;
						// These steps catch JSONException without returning, so a null from one
						// step carries into the next; if this parse fails, jsonObject stays null
						// for the getJSONObject call below.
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
							// The null check means a missing response_data ends with list null,
							// which leads to the empty-result branch.
							list = response_data == null ? null : response_data.getJSONArray("list");
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

						JSONObject userJSON = null;
						if (list != null && list.length() > 0) {

							try {
								userJSON = (JSONObject) list.get(0);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}

						// For example, a list of two entries uses only the first; an empty or
						// missing list shows the empty-record toast instead.
						if (userJSON != null) {

							HuanXinSeller huanXinSeller = volleryUtils
									.getEntity(userJSON.toString(),
											HuanXinSeller.class);

							if (lisenter != null) {
								lisenter.onSuccess(huanXinSeller);
							}
						}else {
							ProcessDialogUtils.closeProgressDilog();
							Toast.makeText(context, "查询记录为空", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}

			@Override
			public void onNetError(String errorCode) {

				// Network errors and a failed chat login reach onFaild. A response rejected by
				// getData, or one without a seller list, calls neither listener method.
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
