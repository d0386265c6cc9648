/*
 * Holds a response whose response_data carries a single order number string, read-only from
 * outside.
 */
package com.zalralix.buy.entity;

public class GetOrderId {
	private GetOrderId.ResponseData response_data;

	public GetOrderId.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private String order_number;

		public String getOrder_number() {
			return order_number;
		}
	}
}
