/*
 * Holds only the error code string read from a response, with no setter.
 */
package com.zalralix.buy.entity;

/**
 * 返回数据中的错误码
 */
public class JsonError {
	private String error_code;

	public String getError_code() {
		return error_code;
	}
}
