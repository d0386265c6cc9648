/*
 * Holds one product's detail: response_data carries a title, a float price, type codes, a seller
 * flag, buyer profit, a comment and a shop id, with nested shop_info and stock blocks that each
 * hold one string.
 */
package com.zalralix.buy.entity;

public class ProductDetail {
	private ProductDetail.ProductDetailBody response_data;

	public ProductDetail.ProductDetailBody getResponse_data() {
		return response_data;
	}

	public static class ProductDetailBody {
		private String b_type;
		private String buyer_profit;
		/**
		 * A string flag here, whereas NationwideChildOrderDetail keeps is_seller as an int.
		 */
		private String is_seller;
		private float price;
		private String product_comment;
		private String product_type;
		private String shop_id;
		private ProductDetail.ShopInfo shop_info;
		private ProductDetail.Stock stock;
		private String title;

		public String getB_type() {
			return b_type;
		}

		public String getBuyer_profit() {
			return buyer_profit;
		}

		public String getIs_seller() {
			return is_seller;
		}

		public float getPrice() {
			return price;
		}

		public String getProduct_comment() {
			return product_comment;
		}

		public String getProduct_type() {
			return product_type;
		}

		public String getShop_id() {
			return shop_id;
		}

		public ProductDetail.ShopInfo getShop_info() {
			return shop_info;
		}

		public ProductDetail.Stock getStock() {
			return stock;
		}

		public String getTitle() {
			return title;
		}
	}

	public static class ShopInfo {
		private String real_name;

		public String getReal_name() {
			return real_name;
		}
	}

	/**
	 * The stock block exposes only a name, not a quantity.
	 */
	public static class Stock {
		private String name;

		public String getName() {
			return name;
		}
	}
}
