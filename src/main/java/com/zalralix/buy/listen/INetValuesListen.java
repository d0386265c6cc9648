/*
 * Callback for the result text with its request code, for an error code, and for the HTTP status.
 */
package com.zalralix.buy.listen;

/**
 * 网络请求结果回调
 */
public interface INetValuesListen {
	void onNetValuesFinished(String result, int requestCode);

	void onNetError(String errorCode);

	void connectCode(int connectCode);
}
