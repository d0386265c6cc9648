/*
 * Holds a stock status response whose response_data carries one status name string and nothing
 * else.
 */
package com.zalralix.buy.entity;

public class GetStockData {
	private GetStockData.StockData response_data;

	public GetStockData.StockData getResponse_data() {
		return response_data;
	}

	public static class StockData {
		private String status_name;

		public String getStatus_name() {
			return status_name;
		}
	}
}
