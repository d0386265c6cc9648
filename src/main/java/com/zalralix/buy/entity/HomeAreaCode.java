/*
 * Holds a response that nests the area code two levels deep: response_data, then area, then code.
 * Any level left unfilled is null, so check each step.
 */
package com.zalralix.buy.entity;

public class HomeAreaCode {
	private HomeAreaCode.ResponseData response_data;

	public HomeAreaCode.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private HomeAreaCode.Area area;

		public HomeAreaCode.Area getArea() {
			return area;
		}
	}

	public static class Area {
		private String code;

		public String getCode() {
			return code;
		}
	}
}
