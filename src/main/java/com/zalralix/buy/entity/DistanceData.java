/*
 * Holds a region list response in which response_data is the list itself, each entry a code and
 * name pair.
 */
package com.zalralix.buy.entity;

import java.util.List;

/**
 * 地区列表（省、市、区县）
 */
public class DistanceData {
	private List<Distance> response_data;

	public List<Distance> getResponse_data() {
		return response_data;
	}

	public static class Distance {
		private String code;
		private String name;

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}
	}
}
