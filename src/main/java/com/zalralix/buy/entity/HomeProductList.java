/*
 * Holds a home page product list: response_data wraps items that each describe a product by id,
 * title, thumb, price, type codes, a seller name and subsidy details.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class HomeProductList {
	private HomeProductList.ResponseData response_data;

	public HomeProductList.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private List<HomeProductList.homeProductItem> list;

		public List<HomeProductList.homeProductItem> getList() {
			return list;
		}
	}

	public static class homeProductItem {
		private String b_type;
		private String id;
		/**
		 * A string flag, not a boolean, so read it with a string comparison.
		 */
		private String is_have_subsidy;
		/**
		 * price is a float while subsidy_money is a string, so comparing or adding them needs a
		 * parse first.
		 */
		private float price;
		private String product_type;
		private String real_name;
		private String subsidy_money;
		private String thumb;
		private String title;

		public String getB_type() {
			return b_type;
		}

		public String getId() {
			return id;
		}

		public String getIs_have_subsidy() {
			return is_have_subsidy;
		}

		public float getPrice() {
			return price;
		}

		public String getProduct_type() {
			return product_type;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getSubsidy_money() {
			return subsidy_money;
		}

		public String getThumb() {
			return thumb;
		}

		public String getTitle() {
			return title;
		}
	}
}
