/*
 * Holds a help index response in which response_data is the list itself; each item pairs an id
 * with a title.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class HelpList {
	private List<HelpList.helpItem> response_data;

	public List<HelpList.helpItem> getResponse_data() {
		return response_data;
	}

	public static class helpItem {
		private String id;
		private String title;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}
	}
}
