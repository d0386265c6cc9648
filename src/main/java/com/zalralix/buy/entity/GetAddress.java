/*
 * Holds an address list response: response_data wraps address entries, each with an id, a name,
 * mobile and phone numbers, province, city and area values, an area name, a street address and a
 * default flag. Entries are Serializable, and only the default flag can be changed.
 */
package com.zalralix.buy.entity;

import java.io.Serializable;
import java.util.List;

public class GetAddress {
	private GetAddress.ResponseData response_data;

	public GetAddress.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private List<GetAddress.addressItem> list;

		public List<GetAddress.addressItem> getList() {
			return list;
		}
	}

	/**
	 * Serializable so a whole entry can be written to a stream; every field is a String, which is
	 * Serializable too.
	 */
	public static class addressItem implements Serializable {
		private String address;
		private String area;
		private String area_name;
		private String city;
		private String id;
		/**
		 * Kept as a string, not a boolean; setIs_default stores whatever string it is given, so
		 * readers must compare strings.
		 */
		private String is_default;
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

		public String getId() {
			return id;
		}

		public String getIs_default() {
			return is_default;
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

		public void setIs_default(String is_default) {
			this.is_default = is_default;
		}
	}
}
