/*
 * Holds a second-level category response as a two-tier tree: response_data lists named groups, and
 * each group's sub list holds leaf entries with an id and a name.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class CategorySecondList {
	private CategorySecondList.ResponseData response_data;

	public CategorySecondList.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private List<CategorySecondList.CategorySecondSub> list;

		public List<CategorySecondList.CategorySecondSub> getList() {
			return list;
		}
	}

	public static class CategorySecondSub {
		private String name;
		/**
		 * The leaf entries of this group; this field stays null until something fills it, so check
		 * it before iterating.
		 */
		private List<CategorySecondList.childList> sub;

		public String getName() {
			return name;
		}

		public List<CategorySecondList.childList> getSub() {
			return sub;
		}
	}

	public static class childList {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
