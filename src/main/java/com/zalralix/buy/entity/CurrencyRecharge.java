package com.zalralix.buy.entity;

public class CurrencyRecharge {

	public static class CurrrencyRch {

		public static class RechargeItem {
		}
	}
}
