/*
 * Holds a login response whose response_data carries two token strings, an access token and a
 * public token, both read-only from outside.
 */
package com.zalralix.buy.entity;

/**
 * 登录返回
 */
public class LoginData {
	private LoginEntity response_data;

	public LoginEntity getResponse_data() {
		return response_data;
	}

	public static class LoginEntity {
		private String access_token;
		private String public_token;

		public String getAccess_token() {
			return access_token;
		}

		public String getPublic_token() {
			return public_token;
		}
	}
}
