/*
 * Holds one shop's detail: response_data carries eight strings, namely shop name, real name, logo,
 * address, business hours, contact, description and notice, all read-only from outside.
 */
package com.zalralix.buy.entity;

public class ShopDetailEntity {
	private ShopDetailEntity.ShopDetail response_data;

	public ShopDetailEntity.ShopDetail getResponse_data() {
		return response_data;
	}

	public static class ShopDetail {
		private String address;
		/**
		 * Kept as one string, so any opening and closing times must be parsed by the caller.
		 */
		private String business_hours;
		private String contact;
		private String description;
		private String logo;
		private String name;
		private String notice;
		private String real_name;

		public String getAddress() {
			return address;
		}

		public String getBusiness_hours() {
			return business_hours;
		}

		public String getContact() {
			return contact;
		}

		public String getDescription() {
			return description;
		}

		public String getLogo() {
			return logo;
		}

		public String getName() {
			return name;
		}

		public String getNotice() {
			return notice;
		}

		public String getReal_name() {
			return real_name;
		}
	}
}
