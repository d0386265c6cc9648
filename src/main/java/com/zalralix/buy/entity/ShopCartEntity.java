/*
 * Acts only as a namespace for shopCartItem, a Serializable cart line that callers build and edit
 * through setters. Getters exist only for id, num and product_id; the other fields can be written
 * but not read back through this class.
 */
package com.zalralix.buy.entity;

import java.io.Serializable;

public class ShopCartEntity {

	public static class shopCartItem implements Serializable {
		private String id;
		private String num;
		private String product_id;
		private boolean checked_state;
		private String on_time;
		private float price;
		private String thumb;
		private String title;
		/**
		 * A boxed Float, so it can hold null when no voucher is set, unlike the primitive price.
		 */
		private Float voucher;

		public String getId() {
			return id;
		}

		public String getNum() {
			return num;
		}

		public String getProduct_id() {
			return product_id;
		}

		public void setChecked_state(boolean checked_state) {
			this.checked_state = checked_state;
		}

		public void setId(String id) {
			this.id = id;
		}

		/**
		 * Takes an int but stores its decimal string, so setNum(3) makes getNum() return "3".
		 */
		public void setNum(int num) {
			this.num = String.valueOf(num);
		}

		public void setOn_time(String on_time) {
			this.on_time = on_time;
		}

		public void setPrice(float price) {
			this.price = price;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setVoucher(Float voucher) {
			this.voucher = voucher;
		}
	}
}
