/*
 * Acts only as a namespace for KeyProduct, which describes a search hit by title, thumb, float
 * price, type codes, seller name and subsidy amount.
 */
package com.zalralix.buy.entity;

public class SearchProduct {

	/**
	 * Unlike ProductList.Product it has no id field, so a hit cannot be looked up by id from this
	 * object.
	 */
	public static class KeyProduct {
		private String b_type;
		private float price;
		private String product_type;
		private String real_name;
		private String subsidy_money;
		private String thumb;
		private String title;

		public String getB_type() {
			return b_type;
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
