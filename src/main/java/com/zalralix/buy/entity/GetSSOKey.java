/*
 * Holds a response whose response_data nests a head_data block of four strings: authorization,
 * content disposition, content type and date. Callers reach them through
 * getResponse_data().getHead_data().
 */
package com.zalralix.buy.entity;

public class GetSSOKey {
	private GetSSOKey.ResponseData response_data;

	public GetSSOKey.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private GetSSOKey.HeadData head_data;

		public GetSSOKey.HeadData getHead_data() {
			return head_data;
		}
	}

	/**
	 * These field names are camelCase, unlike the snake_case used elsewhere, so any name-based
	 * mapping must match them exactly.
	 */
	public static class HeadData {
		private String authorization;
		private String contentDisposition;
		private String contentType;
		private String date;

		public String getAuthorization() {
			return authorization;
		}

		public String getContentDisposition() {
			return contentDisposition;
		}

		public String getContentType() {
			return contentType;
		}

		public String getDate() {
			return date;
		}
	}
}
