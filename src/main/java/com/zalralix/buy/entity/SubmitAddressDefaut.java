/*
 * Holds a response whose response_data carries one address: contact name, mobile and phone,
 * province, city and area values, area name and street address. It matches a GetAddress entry
 * without the id and default flag.
 */
package com.zalralix.buy.entity;

public class SubmitAddressDefaut {
	private SubmitAddressDefaut.ResponseData response_data;

	public SubmitAddressDefaut.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private String address;
		private String area;
		private String area_name;
		private String city;
		private String mobile;
		private String name;
		private String phone;
		private String province;

		public String getAddress() {
			return address;
		}

		public String getArea() {
			return area;
		}

		public String getArea_name() {
			return area_name;
		}

		public String getCity() {
			return city;
		}

		public String getMobile() {
			return mobile;
		}

		public String getName() {
			return name;
		}

		public String getPhone() {
			return phone;
		}

		public String getProvince() {
			return province;
		}
	}
}
