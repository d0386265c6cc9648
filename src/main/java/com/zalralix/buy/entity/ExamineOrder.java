/*
 * Holds an order list response: response_data wraps orders, each with status strings, order and
 * sub order numbers, a product count, product thumbnails and two float totals. Only order_status
 * can be changed after the object is filled.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class ExamineOrder {
	private ExamineOrder.ResponseData response_data;

	public ExamineOrder.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private List<ExamineOrder.order> list;

		public List<ExamineOrder.order> getList() {
			return list;
		}
	}

	public static class order {
		private String logistic_status;
		private String order_number;
		private String order_status;
		private String product_num;
		private List<ExamineOrder.orderChild> products;
		/**
		 * real_sum_money and sum_money are separate primitive floats, so each reads as 0.0 until
		 * set.
		 */
		private float real_sum_money;
		private String sub_order_number;
		private float sum_money;

		public String getLogistic_status() {
			return logistic_status;
		}

		public String getOrder_number() {
			return order_number;
		}

		public String getOrder_status() {
			return order_status;
		}

		public String getProduct_num() {
			return product_num;
		}

		public List<ExamineOrder.orderChild> getProducts() {
			return products;
		}

		public float getReal_sum_money() {
			return real_sum_money;
		}

		public String getSub_order_number() {
			return sub_order_number;
		}

		public float getSum_money() {
			return sum_money;
		}

		/**
		 * Overwrites the status on this instance only; the order list holds the same object, so
		 * the new value shows wherever the order is read.
		 */
		public void setOrder_status(String order_status) {
			this.order_status = order_status;
		}
	}

	/**
	 * Each product entry here carries only a thumbnail.
	 */
	public static class orderChild {
		private String thumb;

		public String getThumb() {
			return thumb;
		}
	}
}
