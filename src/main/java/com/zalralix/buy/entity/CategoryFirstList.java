/*
 * Holds a first-level category response: response_data wraps a list of entries, each with an id, a
 * name and a thumb.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class CategoryFirstList {
	private CategoryFirstList.ResponseData response_data;

	public CategoryFirstList.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private List<CategoryFirstList.CategoryFirstSub> list;

		public List<CategoryFirstList.CategoryFirstSub> getList() {
			return list;
		}
	}

	/**
	 * Non-static, so creating one directly needs an enclosing CategoryFirstList instance, unlike
	 * the static nested classes elsewhere in this package.
	 */
	public class CategoryFirstSub {
		private String id;
		private String name;
		private String thumb;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getThumb() {
			return thumb;
		}

		/**
		 * The only setter in this file; it replaces the name on this instance, and the list holds
		 * that same object, so the change shows wherever the entry is read.
		 */
		public void setName(String name) {
			this.name = name;
		}
	}
}
