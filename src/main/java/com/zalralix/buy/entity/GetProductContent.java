/*
 * Holds a response whose response_data carries one content string, with no setter to change it.
 */
package com.zalralix.buy.entity;

public class GetProductContent {
	private GetProductContent.ResponseData response_data;

	public GetProductContent.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private String content;

		public String getContent() {
			return content;
		}
	}
}
