/*
 * Holds a help article response whose response_data carries one content string.
 */
package com.zalralix.buy.entity;

public class HelpDetail {
	private HelpDetail.ResponseData response_data;

	public HelpDetail.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private String content;

		public String getContent() {
			return content;
		}
	}
}
