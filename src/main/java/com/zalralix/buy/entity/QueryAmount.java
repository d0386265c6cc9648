/*
 * Holds an amount query response whose response_data carries one float value, 0.0 until filled.
 */
package com.zalralix.buy.entity;

public class QueryAmount {
	private QueryAmount.ResponseData response_data;

	public QueryAmount.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private float value;

		public float getValue() {
			return value;
		}
	}
}
