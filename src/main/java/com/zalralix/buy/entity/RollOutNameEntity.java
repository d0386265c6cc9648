/*
 * Holds a response whose response_data carries a single name string, read-only from outside.
 */
package com.zalralix.buy.entity;

public class RollOutNameEntity {
	private RollOutNameEntity.ResponseData response_data;

	public RollOutNameEntity.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private String name;

		public String getName() {
			return name;
		}
	}
}
