/*
 * Holds bank account details (bank name, card number, id card and real name) under response_data,
 * all exposed through getters only.
 */
package com.zalralix.buy.entity;

public class BankInfo {
	private BankInfo.ResponseData response_data;

	public BankInfo.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private String bank_name;
		private String card_no;
		private String id_card;
		private String real_name;

		public String getBank_name() {
			return bank_name;
		}

		public String getCard_no() {
			return card_no;
		}

		public String getId_card() {
			return id_card;
		}

		public String getReal_name() {
			return real_name;
		}
	}
}
