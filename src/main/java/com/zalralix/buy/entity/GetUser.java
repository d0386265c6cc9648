/*
 * Holds a user profile response: response_data is a flat set of fourteen string fields covering
 * identity, contact, bank and address details, all read-only from outside.
 */
package com.zalralix.buy.entity;

public class GetUser {
	private GetUser.ResponseData response_data;

	public GetUser.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private String address;
		/**
		 * area and area_name are separate fields, and neither is derived from the other here.
		 */
		private String area;
		private String area_name;
		private String bank_name;
		private String birthday;
		private String card_no;
		private String city;
		private String id_card;
		private String mobile;
		private String name;
		private String province;
		private String real_name;
		private String sex;
		private String username;

		public String getAddress() {
			return address;
		}

		public String getArea() {
			return area;
		}

		public String getArea_name() {
			return area_name;
		}

		public String getBank_name() {
			return bank_name;
		}

		public String getBirthday() {
			return birthday;
		}

		public String getCard_no() {
			return card_no;
		}

		public String getCity() {
			return city;
		}

		public String getId_card() {
			return id_card;
		}

		public String getMobile() {
			return mobile;
		}

		public String getName() {
			return name;
		}

		public String getProvince() {
			return province;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getSex() {
			return sex;
		}

		public String getUsername() {
			return username;
		}
	}
}
