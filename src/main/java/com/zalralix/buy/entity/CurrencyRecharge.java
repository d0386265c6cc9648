/*
 * Holds a recharge record response: response_data wraps a list of items, each with a value, a
 * status name and a creation time, all kept as strings.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class CurrencyRecharge {
	private CurrrencyRch response_data;

	public CurrrencyRch getResponse_data() {
		return response_data;
	}

	public static class CurrrencyRch {
		private List<RechargeItem> list;

		public List<RechargeItem> getList() {
			return list;
		}

		/**
		 * Nested inside CurrrencyRch, so outside code names it
		 * CurrencyRecharge.CurrrencyRch.RechargeItem.
		 */
		public static class RechargeItem {
			private String value;
			private String status_name;
			private String create_time;

			public String getValue() {
				return value;
			}

			public String getStatus_name() {
				return status_name;
			}

			public String getCreate_time() {
				return create_time;
			}
		}
	}
}
