/*
 * Sends HTTP requests through Volley and reports results to one INetValuesListen. Every call goes
 * through the synchronized core getNetValues, which shows a progress dialog and builds a CRequest
 * whose callbacks close the dialog and pass the body or the error message to listen. It also
 * records the caller's request code by URL and adds the request to one static queue shared by all
 * instances. The overloads pick GET or POST, and getEntity turns response JSON into objects with
 * Gson.
 */
package com.zalralix.buy.util;

import android.app.Activity;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.zalralix.buy.application.MyApplication;
import com.zalralix.buy.listen.INetValuesListen;

import java.util.HashMap;
import java.util.Map;

public class VolleryUtils {
	private VolleryUtils volleryUtils;
	/**
	 * Maps each URL to the request code of its latest call; a second request to the same URL
	 * overwrites the code that the first one will report.
	 */
	private Map<String, Integer> requsetQueue = new HashMap<String, Integer>();
	private CRequest request;
	public INetValuesListen listen;
	private MyApplication app;
	private boolean isDialog = true;
	private static RequestQueue sharedQueue;

	public void setNetValuesListen(INetValuesListen listen) {
		this.listen = listen;
	}

	@Deprecated
	public synchronized VolleryUtils getInstance() {
		if (volleryUtils == null) {
			volleryUtils = new VolleryUtils();
		}
		return volleryUtils;
	}
	public void  setIsDialog(boolean isDialog ){
		this.isDialog=isDialog;
	}

	/**
	 * Built once from the application context, so the queue does not hold on to the calling
	 * Activity.
	 */
	private static synchronized RequestQueue getQueue(Context context) {
		if (sharedQueue == null) {
			sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sharedQueue;
	}


	/**
	 * 传入请求参数和返回地址和上下文
	 */
	public final synchronized void getNetValues(final int method,
			Context context, final String httpUrl,
			final Map<String, String> params, boolean isHead,
			final int requestCode) {
		// 只打印参数名，避免令牌写入日志
		LogUtil.i("参数", params != null ? params.keySet().toString() : "null");
		// Turning the dialog off with setIsDialog(false) lasts for one request only: the flag is
		// set back to true here.
		if (isDialog){
			ProcessDialogUtils.showProcessDialog(context);
		}else {
			isDialog=true;
		}

		// One RequestQueue is shared by all calls.
		RequestQueue queue = getQueue(context);
		// The callbacks read connectCode from this slot rather than from the request field, which
		// a later call replaces before earlier responses arrive.
		final CRequest[] sent = new CRequest[1];
		request = new CRequest(method, httpUrl,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						LogUtil.i("jieguo",response.toString());
						ProcessDialogUtils.closeProgressDilog();
						// listen must be set before any response or error arrives.
						listen.onNetValuesFinished(response,
								requsetQueue.get(httpUrl));
						listen.connectCode(sent[0].connectCode);
						LogManager.LogShow("打印请求信息...", "" + httpUrl,
								112);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ProcessDialogUtils.closeProgressDilog();
						listen.onNetError(error.getMessage() != null ? "" + error.getMessage()
								: "未知原因");
						listen.connectCode(sent[0].connectCode);
					}
				}, context) {
			@Override
			public Map<String, String> getParams()
					throws AuthFailureError {
				return params != null ? params : super.getParams();
			}
		};
		sent[0] = request;
		// Sets a 20-second timeout, one retry, and a backoff multiplier of 1.0.
		request.setRetryPolicy(new DefaultRetryPolicy(20000,
				1, 1.0F));
		requsetQueue.put(httpUrl, requestCode);
		// isAddHead is a static field of CRequest, not part of this request alone.
		CRequest.isAddHead = isHead;
		queue.add(request);
	}

	/**
	 * 適合帶參數和請求頭的請求
	 */
	public final void getNetValues(Context context, String httpUrl,
			Map<String, String> requst, int requstCode) {
		// Method 0 is Volley's GET.
		getNetValues(0, context, httpUrl, requst, true, requstCode);
	}

	/**
	 * 適合不帶參數的get請求
	 */
	public final void getNetValues(Context context, String httpUrl,
			int requstCode) {
		getNetValues(0, context, httpUrl, null, false, requstCode);
	}

	/**
	 * post请求，登录后附加access_token和public_token
	 */
	public final void postNetValues(Context context, String httpUrl,
									Map<String, String> requst, int requstCode) {
		// context must be an Activity for this cast. The tokens are written into the caller's own
		// map, so that map must be mutable.
		app = (MyApplication) ((Activity) context).getApplication();
		if (app.getUser_2() != null && requst != null) {
			String access_token = app.getUser_2().getAccess_token();
			String public_token = app.getUser_2().getPublic_token();
			requst.put("access_token", access_token);
			requst.put("public_token", public_token);
		}
		// Method 1 is Volley's POST, sent without the extra header flag.
		getNetValues(1, context, httpUrl, requst, false, requstCode);
	}

	/* 解析返回值 */
	public final <T> T getEntity(String json, Class<T> classOfT) {
		Gson gson = new Gson();
		T data = null;
		try {
			data = gson.fromJson(json, classOfT);
		}catch (Exception e){
			LogManager.LogShow("解析异常...", "解析类异常传入类型不匹配", 112);
			return null;
		}
		return data;
	}
	/**
	 * Applies only to the request built by the most recent getNetValues call.
	 */
	public void addToken(String token){
		if (request!=null){
			request.setToken(token);
		}

	}

}
