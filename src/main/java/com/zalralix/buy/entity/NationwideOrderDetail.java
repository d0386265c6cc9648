/*
 * Holds an order-detail reply as plain getter/setter holders, with no logic. The outer object's
 * response_data carries one order: invoice fields, payment amounts, buyer address and a list of
 * sub-orders. Each sub-order carries its own totals, a list of NationwideProductInfo and one
 * logisticInfo. Nothing here validates, computes or cross-checks any value. All three inner
 * classes are non-static, so each instance is tied to an enclosing NationwideOrderDetail.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class NationwideOrderDetail {
	/**
	 * Stays null until setResponse_data is called, and the getter returns it as it is, so callers
	 * must check for null before reading order fields.
	 */
	private orderDetail response_data;

	public orderDetail getResponse_data() {
		return response_data;
	}

	public void setResponse_data(orderDetail response_data) {
		this.response_data = response_data;
	}

	
	/**
	 * Non-static inner class: code that creates one directly needs an outer instance, as in
	 * outer.new orderDetail().
	 */
	public class orderDetail{
		private String order_number;					//	订单编号
		/**
		 * These accessors sit above the field they read; Java resolves fields regardless of
		 * declaration order, so moving members around is harmless.
		 */
		public int getProduct_total_num() {
			return product_total_num;
		}

		public void setProduct_total_num(int product_total_num) {
			this.product_total_num = product_total_num;
		}

		private String invoice_content;		//	发票内容
		/**
		 * The type is kept as a String, so any check against the codes in the comment must compare
		 * strings, not ints.
		 */
		private String invoice_type;			//	发票类型（1：纸质发票，2：电子发票）
		private String invoice_title;//发票抬头
		/**
		 * An int that reads 0 when never set, so 0 cannot be told apart from a missing value.
		 */
		private int product_total_num;
		public String getInvoice_content() {
			return invoice_content;
		}

		public void setInvoice_content(String invoice_content) {
			this.invoice_content = invoice_content;
		}

		public String getInvoice_type() {
			return invoice_type;
		}

		public void setInvoice_type(String invoice_type) {
			this.invoice_type = invoice_type;
		}

		public String getInvoice_title() {
			return invoice_title;
		}

		public void setInvoice_title(String invoice_title) {
			this.invoice_title = invoice_title;
		}
		/**
		 * All money amounts here are floats and are stored separately. Nothing in this class
		 * checks that pay_money, pay_voucher, pay_gold and logistic_fee add up to
		 * product_total_price.
		 */
		private float product_total_price;	//	商品总价格
		public float getProduct_total_price() {
			return product_total_price;
		}

		public void setProduct_total_price(float product_total_price) {
			this.product_total_price = product_total_price;
		}
		private String order_status;//	订单状态
		/**
		 * Times are kept as raw strings; no parsing or format check happens in this class, so
		 * comparing them means parsing them elsewhere.
		 */
		private String expires_time;             //过期时间
		private String order_status_name;		//	订单状态名称
		private float pay_money;			//	现金支付金额
		private float pay_voucher;			//	代金券支付金额
		private float pay_gold;				//	钇币支付金额
		/**
		 * The pay type is a String code as well; it reads null, not "0", when unset.
		 */
		private String pay_type;			//	支付类型(0:pc,1:微信，2：支付宝)
		private String create_time;			//	创建时间
		private String pay_time;			//	支付时间
		private float logistic_fee;			//	物流费用
		private String username;			//	收货人姓名
		private String address;				//	收货地址
		private String province;			//	省份
		private String city;				//	城市
		private String area;				//	地方
		private String mobile;				//	移动电话
		private String phone;				//	电话号码
		private float purchase_account;     //采购金
		/**
		 * May be null when unset. The getter hands back the same list reference, so changing the
		 * returned list changes this order.
		 */
		private List<childOrderItem> sub_order;	//	子订单
		public String getOrder_number() {
			return order_number;
		}
		public void setOrder_number(String order_number) {
			this.order_number = order_number;
		}
		public float getPay_money() {
			return pay_money;
		}
		public void setPay_money(float pay_money) {
			this.pay_money = pay_money;
		}
		public float getPay_voucher() {
			return pay_voucher;
		}
		public void setPay_voucher(float pay_voucher) {
			this.pay_voucher = pay_voucher;
		}
		public float getPay_gold() {
			return pay_gold;
		}
		public void setPay_gold(float pay_gold) {
			this.pay_gold = pay_gold;
		}
		public String getPay_type() {
			return pay_type;
		}
		public void setPay_type(String pay_type) {
			this.pay_type = pay_type;
		}
		public String getCreate_time() {
			return create_time;
		}
		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public String getPay_time() {
			return pay_time;
		}
		public void setPay_time(String pay_time) {
			this.pay_time = pay_time;
		}
		public String getOrder_status() {
			return order_status;
		}
		public void setOrder_status(String order_status) {
			this.order_status = order_status;
		}
		public String getOrder_status_name() {
			return order_status_name;
		}
		public void setOrder_status_name(String order_status_name) {
			this.order_status_name = order_status_name;
		}
		public float getLogistic_fee() {
			return logistic_fee;
		}
		public void setLogistic_fee(float logistic_fee) {
			this.logistic_fee = logistic_fee;
		}
		public String getUsername() {
			return username;
		}
		public void setUsername(String username) {
			this.username = username;
		}
		public String getAddress() {
			return address;
		}
		public void setAddress(String address) {
			this.address = address;
		}
		public String getProvince() {
			return province;
		}
		public void setProvince(String province) {
			this.province = province;
		}
		public String getCity() {
			return city;
		}
		public void setCity(String city) {
			this.city = city;
		}
		public String getArea() {
			return area;
		}
		public void setArea(String area) {
			this.area = area;
		}
		public String getMobile() {
			return mobile;
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
		public String getPhone() {
			return phone;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
		public List<childOrderItem> getSub_order() {
			return sub_order;
		}
		public void setSub_order(List<childOrderItem> sub_order) {
			this.sub_order = sub_order;
		}

		public String getExpires_time() {
			return expires_time;
		}

		public void setExpires_time(String expires_time) {
			this.expires_time = expires_time;
		}

		public float getPurchase_account() {
			return purchase_account;
		}

		public void setPurchase_account(float purchase_account) {
			this.purchase_account = purchase_account;
		}
	}
	
	/**
	 * Also a non-static inner class. One instance describes one sub-order, and its products and
	 * logistics are held by reference.
	 */
	public class childOrderItem{//		子订单
		private String sub_order_number;			//	订单编号
		private float totle_weight;					//	总重量
		private float totle_price;					//	总价格
		/**
		 * Counts are ints and prices are floats. No method here sums product_info to fill these
		 * totals.
		 */
		private int totle_num;						//	总个数
		private String remark;						//	买家留言
		private float totle_logistics_fee;			//	总物流费
		private List<NationwideProductInfo> product_info;		//	产品信息
		private logisticInfo logistic_info;			//	物流信息
		private String seller_name;     //卖家名称
		/**
		 * An int flag that defaults to 0 when unset; no meaning for its values is defined in this
		 * class.
		 */
		private int is_seller;
		public String getRemark() {
			return remark;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		
		public float getTotle_logistics_fee() {
			return totle_logistics_fee;
		}
		public void setTotle_logistics_fee(float totle_logistics_fee) {
			this.totle_logistics_fee = totle_logistics_fee;
		}
		public int getTotle_num() {
			return totle_num;
		}
		public void setTotle_num(int totle_num) {
			this.totle_num = totle_num;
		}
		public float getTotle_price() {
			return totle_price;
		}
		public void setTotle_price(float totle_price) {
			this.totle_price = totle_price;
		}
		public float getTotle_weight() {
			return totle_weight;
		}
		public void setTotle_weight(float totle_weight) {
			this.totle_weight = totle_weight;
		}
		
		public String getSub_order_number() {
			return sub_order_number;
		}
		public void setSub_order_number(String sub_order_number) {
			this.sub_order_number = sub_order_number;
		}
		public List<NationwideProductInfo> getProduct_info() {
			return product_info;
		}
		public void setProduct_info(List<NationwideProductInfo> product_info) {
			this.product_info = product_info;
		}
		public logisticInfo getLogistic_info() {
			return logistic_info;
		}
		public void setLogistic_info(logisticInfo logistic_info) {
			this.logistic_info = logistic_info;
		}
		public String getSeller_name() {
			return seller_name;
		}
		public void setSeller_name(String seller_name) {
			this.seller_name = seller_name;
		}

		public int getIs_seller() {
			return is_seller;
		}

		public void setIs_seller(int is_seller) {
			this.is_seller = is_seller;
		}
	}
	
	/**
	 * One instance hangs off each sub-order through logistic_info. It is non-static, like its
	 * siblings.
	 */
	public class logisticInfo{
		private String logistic_company;	//	物流公司
		private String logistic_number;		//	物流编号
		private String logistic_status;		//	物流状态
		/**
		 * An int flag that is 0 when unset, so an unset value reads the same as an explicit 0.
		 */
		private int is_can_confirm;			//  是否可以确认收货

		public String getLogistic_company() {
			return logistic_company;
		}
		public void setLogistic_company(String logistic_company) {
			this.logistic_company = logistic_company;
		}
		public String getLogistic_number() {
			return logistic_number;
		}
		public void setLogistic_number(String logistic_number) {
			this.logistic_number = logistic_number;
		}
		public String getLogistic_status() {
			return logistic_status;
		}
		public void setLogistic_status(String logistic_status) {
			this.logistic_status = logistic_status;
		}

		public int getIs_can_confirm() {
			return is_can_confirm;
		}

		public void setIs_can_confirm(int is_can_confirm) {
			this.is_can_confirm = is_can_confirm;
		}
	}

}
