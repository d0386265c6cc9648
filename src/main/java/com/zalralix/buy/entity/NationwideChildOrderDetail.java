/*
 * Holds the detail of one sub order: response_data carries invoice fields, the parent and sub
 * order numbers, the seller name, a remark, logistics state, totals and a product_info list of
 * NationwideProductInfo. Totals mix types: price and logistics fee are floats, while count and
 * weight are strings.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class NationwideChildOrderDetail {
	private NationwideChildOrderDetail.ResponseData response_data;

	public NationwideChildOrderDetail.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private String invoice_content;
		private String invoice_title;
		private String invoice_type;
		/**
		 * An int here, whereas other classes keep is_seller as a string, so compare it
		 * numerically.
		 */
		private int is_seller;
		private NationwideChildOrderDetail.LogisticInfo logistic_info;
		private String order_number;
		private List<NationwideProductInfo> product_info;
		private String remark;
		private String seller_name;
		private String sub_order_number;
		/**
		 * The totle_ spelling is part of these field names; renaming a field changes which data
		 * reaches it.
		 */
		private float totle_logistics_fee;
		private String totle_num;
		private float totle_price;
		private String totle_weight;

		public String getInvoice_content() {
			return invoice_content;
		}

		public String getInvoice_title() {
			return invoice_title;
		}

		public String getInvoice_type() {
			return invoice_type;
		}

		public int getIs_seller() {
			return is_seller;
		}

		public NationwideChildOrderDetail.LogisticInfo getLogistic_info() {
			return logistic_info;
		}

		public String getOrder_number() {
			return order_number;
		}

		public List<NationwideProductInfo> getProduct_info() {
			return product_info;
		}

		public String getRemark() {
			return remark;
		}

		public String getSeller_name() {
			return seller_name;
		}

		public String getSub_order_number() {
			return sub_order_number;
		}

		public float getTotle_logistics_fee() {
			return totle_logistics_fee;
		}

		public String getTotle_num() {
			return totle_num;
		}

		public float getTotle_price() {
			return totle_price;
		}

		public String getTotle_weight() {
			return totle_weight;
		}
	}

	public static class LogisticInfo {
		/**
		 * An int flag, not a boolean, so read it numerically.
		 */
		private int is_can_confirm;
		private String logistic_status;

		public int getIs_can_confirm() {
			return is_can_confirm;
		}

		public String getLogistic_status() {
			return logistic_status;
		}
	}
}
