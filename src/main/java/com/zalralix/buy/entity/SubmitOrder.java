/*
 * Holds the data used when confirming an order: response_data carries product groups, voucher and
 * purchase-account amounts, a total price and a stock id. Each group pairs a shopInfo summary with
 * its productItem list. Every class implements Serializable, and the inner ones are non-static, so
 * serializing an inner object also writes its enclosing SubmitOrder. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and changing fields stops older
 * serialized forms from being read.
 */
package com.zalralix.buy.entity;

import java.io.Serializable;
import java.util.List;

public class SubmitOrder implements Serializable {
	/**
	 * Null until set; all order data is reached through this one field.
	 */
	private submitOrderData response_data;
	public submitOrderData getResponse_data() {
		return response_data;
	}

	public void setResponse_data(submitOrderData response_data) {
		this.response_data = response_data;
	}

	/**
	 * Carries the money figures as separate floats. Nothing here compares my_voucher with
	 * voucher_need_pay or checks total_price against the groups.
	 */
	public class submitOrderData implements Serializable {
		private List<listData> product_info;
		private float my_voucher;
		private float voucher_need_pay;
        private float my_purchase_account;
        private float total_voucher;
        private float total_price;
        /**
         * An int that reads 0 when never set.
         */
        private int stock_id;

        public List<listData> getProduct_info() {
			return product_info;
		}

		public void setProduct_info(List<listData> product_info) {
			this.product_info = product_info;
		}

		public float getMy_voucher() {
			return my_voucher;
		}

		public void setMy_voucher(float my_voucher) {
			this.my_voucher = my_voucher;
		}

		public float getVoucher_need_pay() {
			return voucher_need_pay;
		}

		public void setVoucher_need_pay(float voucher_need_pay) {
			this.voucher_need_pay = voucher_need_pay;
		}

        public float getMy_purchase_account() {
            return my_purchase_account;
        }

        public void setMy_purchase_account(float my_purchase_account) {
            this.my_purchase_account = my_purchase_account;
        }

        public float getTotal_voucher() {
            return total_voucher;
        }

        public void setTotal_voucher(float total_voucher) {
            this.total_voucher = total_voucher;
        }

        public float getTotal_price() {
            return total_price;
        }

        public void setTotal_price(float total_price) {
            this.total_price = total_price;
        }

        public int getStock_id() {
            return stock_id;
        }

        public void setStock_id(int stock_id) {
            this.stock_id = stock_id;
        }
    }
	
	public class listData implements Serializable {

		/**
		 * The accessors are named getLists and setLists while the field is list, so anything that
		 * derives property names from accessors sees "lists".
		 */
		private List<productItem> list;
		private shopInfo shop_info;
		
		public List<productItem> getLists() {
			return list;
		}
		public void setLists(List<productItem> list) {
			this.list = list;
		}
		public shopInfo getShop_info() {
			return shop_info;
		}
		public void setShop_info(shopInfo shop_info) {
			this.shop_info = shop_info;
		}
		@Override
		public String toString() {
			// Prints the nested items and the shop through their own toString methods.
			return "listData [list=" + list + ", shop_info=" + shop_info + "]";
		}
		
		
	}
	
	public class productItem implements Serializable {
		private String id;
		private int max_buy_num;
		private int buy_num;
		/**
		 * The numeric status is kept next to its text label status_name; nothing here keeps the
		 * two in step.
		 */
		private int status;
		private String status_name;
		private float logistics_fee;
		private String title;
		private String thumb;
		/**
		 * Weight is a String here, while price, voucher and logistics_fee are floats.
		 */
		private String weight;
		private float price;
		private float voucher;
		/**
		 * An int here, whereas ShopCarData.Product keeps product_type as a String.
		 */
		private int product_type;
		public int getProduct_type() {
			return product_type;
		}
		public void setProduct_type(int product_type) {
			this.product_type = product_type;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public int getMax_buy_num() {
			return max_buy_num;
		}
		public void setMax_buy_num(int max_buy_num) {
			this.max_buy_num = max_buy_num;
		}
		public int getBuy_num() {
			return buy_num;
		}
		public void setBuy_num(int buy_num) {
			this.buy_num = buy_num;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public String getStatus_name() {
			return status_name;
		}
		public void setStatus_name(String status_name) {
			this.status_name = status_name;
		}
		public float getLogistics_fee() {
			return logistics_fee;
		}
		public void setLogistics_fee(float logistics_fee) {
			this.logistics_fee = logistics_fee;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getThumb() {
			return thumb;
		}
		public void setThumb(String thumb) {
			this.thumb = thumb;
		}
		public String getWeight() {
			return weight;
		}
		public void setWeight(String weight) {
			this.weight = weight;
		}
		public float getPrice() {
			return price;
		}
		public void setPrice(float price) {
			this.price = price;
		}
		public float getVoucher() {
			return voucher;
		}
		public void setVoucher(float voucher) {
			this.voucher = voucher;
		}
		@Override
		public String toString() {
			return "productItem [id=" + id + ", max_buy_num=" + max_buy_num
					+ ", buy_num=" + buy_num + ", status=" + status
					+ ", status_name=" + status_name + ", logistics_fee="
					+ logistics_fee + ", title=" + title + ", thumb=" + thumb
					+ ", weight=" + weight + ", price=" + price + ", voucher="
					+ voucher + ", product_type=" + product_type + "]";
		}

	}
	
	/**
	 * One shop's summary within a group: sums for buy count, price, weight and voucher plus a
	 * logistics fee. These are stored values, not computed from the group's items.
	 */
	public class shopInfo implements Serializable {
		private String b_id;
		public String getB_id() {
			return b_id;
		}
		public void setB_id(String b_id) {
			this.b_id = b_id;
		}
		private float logistics_fee;
		private String name;
		private int sum_buy_num;
		private float sum_price;
		private String sum_weight;
		private float sum_voucher;
		private String shop_id;
		/**
		 * Starts as an empty string rather than null, so reading it before any setter call does
		 * not yield null.
		 */
		private String invoiceInformation="";// 发票信息

		public float getLogistics_fee() {
			return logistics_fee;
		}
		public void setLogistics_fee(float logistics_fee) {
			this.logistics_fee = logistics_fee;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public int getSum_buy_num() {
			return sum_buy_num;
		}
		public void setSum_buy_num(int sum_buy_num) {
			this.sum_buy_num = sum_buy_num;
		}
		public float getSum_price() {
			return sum_price;
		}
		public void setSum_price(float sum_price) {
			this.sum_price = sum_price;
		}
		public String getSum_weight() {
			return sum_weight;
		}
		public void setSum_weight(String sum_weight) {
			this.sum_weight = sum_weight;
		}
		public float getSum_voucher() {
			return sum_voucher;
		}
		public void setSum_voucher(float sum_voucher) {
			this.sum_voucher = sum_voucher;
		}
		public String getShop_id() {
			return shop_id;
		}
		public void setShop_id(String shop_id) {
			this.shop_id = shop_id;
		}
		public String getInvoiceInformation() {
			return invoiceInformation;
		}
		public void setInvoiceInformation(String invoiceInformation) {
			this.invoiceInformation = invoiceInformation;
		}
		@Override
		public String toString() {
			// b_id is left out of this string, so log output cannot show which b_id a summary
			// belongs to.
			return "shopInfo [logistics_fee=" + logistics_fee + ", name="
					+ name + ", sum_buy_num=" + sum_buy_num + ", sum_price="
					+ sum_price + ", sum_weight=" + sum_weight
					+ ", sum_voucher=" + sum_voucher + ", shop_id=" + shop_id
					+ ", invoiceInformation=" + invoiceInformation + "]";
		}
	}
}
