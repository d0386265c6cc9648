/*
 * Models a contact lookup response: response_data lists one entry per sub order, pairing the
 * product lines in that sub order with the shop's contact details. Every field is read-only from
 * outside and is held as a string, including quantities and prices.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class ContactWay {
	private ContactWay.ResponseData response_data;

	public ContactWay.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private List<ContactWay.ContactWayInfo> list;

		public List<ContactWay.ContactWayInfo> getList() {
			return list;
		}
	}

	/**
	 * Groups one sub order: its product lines, the shop to contact, and the sub order number that
	 * identifies it.
	 */
	public static class ContactWayInfo {
		private List<ContactWay.Products> products;
		private ContactWay.ShopInfo shop_info;
		private String sub_order_number;

		public List<ContactWay.Products> getProducts() {
			return products;
		}

		public ContactWay.ShopInfo getShop_info() {
			return shop_info;
		}

		public String getSub_order_number() {
			return sub_order_number;
		}
	}

	public static class Products {
		/**
		 * A string flag, not a boolean, so test it by string comparison.
		 */
		private String is_seller;
		/**
		 * num and price are strings here, unlike OrderDetail.OrderInfo where price is a float, so
		 * parse them before doing any arithmetic.
		 */
		private String num;
		private String price;
		private String product_type;
		private String thumb;
		private String title;

		public String getIs_seller() {
			return is_seller;
		}

		public String getNum() {
			return num;
		}

		public String getPrice() {
			return price;
		}

		public String getProduct_type() {
			return product_type;
		}

		public String getThumb() {
			return thumb;
		}

		public String getTitle() {
			return title;
		}
	}

	public static class ShopInfo {
		private String contact;
		private String name;
		private String real_name;

		public String getContact() {
			return contact;
		}

		public String getName() {
			return name;
		}

		public String getReal_name() {
			return real_name;
		}
	}
}
