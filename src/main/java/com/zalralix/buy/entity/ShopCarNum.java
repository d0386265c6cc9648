/*
 * Holds a cart count response whose response_data carries one int num, 0 until filled.
 */
package com.zalralix.buy.entity;

public class ShopCarNum {
	private ShopCarNum.ResponseData response_data;

	public ShopCarNum.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private int num;

		public int getNum() {
			return num;
		}
	}
}
