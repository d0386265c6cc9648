/*
 * Holds a product list response: response_data wraps products, each with an id, title, thumb, a
 * float price, type codes and a seller name, but no subsidy fields like HomeProductList items.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class ProductList {
	private ProductList.ResponseData response_data;

	public ProductList.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private List<ProductList.Product> list;

		public List<ProductList.Product> getList() {
			return list;
		}
	}

	public static class Product {
		private String b_type;
		private String id;
		/**
		 * A primitive float that reads as 0.0 until filled, so a zero cannot be told apart from no
		 * value.
		 */
		private float price;
		private String product_type;
		private String real_name;
		private String thumb;
		private String title;

		public String getB_type() {
			return b_type;
		}

		public String getId() {
			return id;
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

		public String getThumb() {
			return thumb;
		}

		public String getTitle() {
			return title;
		}
	}
}
