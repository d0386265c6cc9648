/*
 * Holds the detail of one order. response_data, of type orderDetail, carries timestamps, status
 * strings, delivery type, comment, shop id, a float total and a product count. It links three
 * nested blocks: the shipping address, the product lines and the seller's contact. Everything is
 * read-only from outside; callers walk from getResponse_data() into the nested getters.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class OrderDetail {
	private OrderDetail.orderDetail response_data;

	public OrderDetail.orderDetail getResponse_data() {
		return response_data;
	}

	/**
	 * The shipping address block, reached through getAddressinfo, whose name is spelled with a
	 * lower-case i.
	 */
	public static class AddressInfo {
		private String address;
		private String area_name;
		private String city_name;
		private String mobile;
		private String province_name;
		private String username;

		public String getAddress() {
			return address;
		}

		public String getArea_name() {
			return area_name;
		}

		public String getCity_name() {
			return city_name;
		}

		public String getMobile() {
			return mobile;
		}

		public String getProvince_name() {
			return province_name;
		}

		public String getUsername() {
			return username;
		}
	}

	/**
	 * One product line; price is a float while num stays a string, so a line total needs num
	 * parsed first, for example num "2" at price 9.5 gives 19.0.
	 */
	public static class OrderInfo {
		private String is_seller;
		private String num;
		private float price;
		private String product_type;
		private String thumb;
		private String title;

		public String getIs_seller() {
			return is_seller;
		}

		public String getNum() {
			return num;
		}

		public float getPrice() {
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

	/**
	 * This type's name differs from the outer OrderDetail only by case, so write it as
	 * OrderDetail.orderDetail to keep the two apart.
	 */
	public static class orderDetail {
		private OrderDetail.AddressInfo addressinfo;
		private String comment;
		/**
		 * The time fields are plain strings and are not parsed here.
		 */
		private String confirm_receipt_time;
		private String confirm_sale_time;
		private String ctime;
		private String delivery_type;
		private String logistic_status;
		private String order_status;
		private String product_num;
		private List<OrderDetail.OrderInfo> products;
		private OrderDetail.SellerInfo seller_info;
		private String shop_id;
		private float sum_money;

		public OrderDetail.AddressInfo getAddressinfo() {
			return addressinfo;
		}

		public String getComment() {
			return comment;
		}

		public String getConfirm_receipt_time() {
			return confirm_receipt_time;
		}

		public String getConfirm_sale_time() {
			return confirm_sale_time;
		}

		public String getCtime() {
			return ctime;
		}

		public String getDelivery_type() {
			return delivery_type;
		}

		public String getLogistic_status() {
			return logistic_status;
		}

		public String getOrder_status() {
			return order_status;
		}

		public String getProduct_num() {
			return product_num;
		}

		public List<OrderDetail.OrderInfo> getProducts() {
			return products;
		}

		public OrderDetail.SellerInfo getSeller_info() {
			return seller_info;
		}

		public String getShop_id() {
			return shop_id;
		}

		public float getSum_money() {
			return sum_money;
		}
	}

	/**
	 * The seller contact block, reached through getSeller_info.
	 */
	public static class SellerInfo {
		private String contact;
		private String shop_name;

		public String getContact() {
			return contact;
		}

		public String getShop_name() {
			return shop_name;
		}
	}
}
