/*
 * Volley string request that decodes bodies as UTF-8, keeps the HTTP status on the instance and
 * can add a token header. isAddHead is static and shared by every instance, so its value when
 * Volley builds a request's headers decides whether that request carries the token.
 */
package com.zalralix.buy.util;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 字符串请求：以UTF-8读取返回内容，记录HTTP状态码，可附加令牌请求头
 */
public class CRequest extends StringRequest {
	/** 请求头开关，VolleryUtils 在入队前设置 */
	public static boolean isAddHead;
	/**
	 * Stays 0 until parseNetworkResponse has run for this request.
	 */
	public int connectCode;
	private String token;

	public CRequest(int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, Context context) {
		super(method, url, listener, errorListener);
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// The parent's headers are copied into a new map, so adding the token leaves the map the
		// parent returned untouched.
		Map<String, String> headers = new HashMap<String, String>(super.getHeaders());
		// Both conditions must hold: with a null token nothing is added, even when isAddHead is
		// true.
		if (isAddHead && token != null) {
			headers.put("token", token);
		}
		return headers;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		connectCode = response.statusCode;
		String parsed;
		try {
			// UTF-8 is used whatever charset the response declares; the fallback decodes with the
			// platform default.
			parsed = new String(response.data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		// Cache headers are still parsed, so Volley's cache follows the server's cache directives.
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}
}
