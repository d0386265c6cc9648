/*
 * Describes a buyer's cart as returned by the server. response_data holds the list of shops, a
 * product count and a money total, both as strings. buyerShopCartProductItem is one product line
 * with stock, a thumbnail and two boolean check flags that have setters, and Stock holds a name
 * and a status.
 */
package com.zalralix.buy.entity;

import java.io.Serializable;

import java.util.List;

public class BuyerShopCartEntity implements Serializable {
	private BuyerShopCartEntity.ResponseData response_data;

	public BuyerShopCartEntity.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData implements Serializable {
		/**
		 * Each entry is a ShopBean.
		 */
		private List<ShopBean> list;
		private String product_num;
		private String sum_money;

		public List<ShopBean> getList() {
			return list;
		}

		public String getProduct_num() {
			return product_num;
		}

		public String getSum_money() {
			return sum_money;
		}
	}

	/**
	 * As a non-static inner class, each instance holds a reference to an enclosing
	 * BuyerShopCartEntity, and Java serialization writes that outer object along with it; the same
	 * holds for Stock.
	 */
	public class buyerShopCartProductItem implements Serializable {
		private String is_seller;
		private int num;
		private float price;
		private String product_id;
		private int product_type;
		private String status;
		private BuyerShopCartEntity.Stock stock;
		private String thumb;
		private String title;
		private boolean check;
		private boolean checkState;
		private String shop_id;

		public String getIs_seller() {
			return is_seller;
		}

		public int getNum() {
			return num;
		}

		public float getPrice() {
			return price;
		}

		public String getProduct_id() {
			return product_id;
		}

		public int getProduct_type() {
			return product_type;
		}

		public String getStatus() {
			return status;
		}

		public BuyerShopCartEntity.Stock getStock() {
			return stock;
		}

		public String getThumb() {
			return thumb;
		}

		public String getTitle() {
			return title;
		}

		public boolean isCheck() {
			return check;
		}

		public boolean isCheckState() {
			return checkState;
		}

		public void setCheck(boolean check) {
			this.check = check;
		}

		public void setCheckState(boolean checkState) {
			this.checkState = checkState;
		}

		public void setIs_seller(String is_seller) {
			this.is_seller = is_seller;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public void setPrice(float price) {
			this.price = price;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}

		/**
		 * A null argument throws NullPointerException when it is unboxed into the int field.
		 */
		public void setProduct_type(Integer product_type) {
			this.product_type = product_type;
		}

		public void setShop_id(String shop_id) {
			this.shop_id = shop_id;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setThumb(String thumb) {
			this.thumb = thumb;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setStock(BuyerShopCartEntity.Stock stock) {
			this.stock = stock;
		}
	}

	public class Stock implements Serializable {
		private String name;
		private Integer status;

		/**
		 * Stock needs an enclosing instance to be built, as in entity.new Stock(name, status).
		 */
		public Stock(String name, Integer status) {
			this.name = name;
			this.status = status;
		}

		public String getName() {
			return name;
		}
	}
}
