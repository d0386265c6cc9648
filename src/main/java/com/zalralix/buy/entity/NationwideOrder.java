/*
 * Holds an order-list response: response_data wraps a count and a list of orders. Each order holds
 * payment amounts, a status, times and its sub-orders, and each sub-order holds product info,
 * totals and a logistics status. A separate count also sits on the outer class, so the two counts
 * can differ and callers must read the one they mean.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class NationwideOrder {

    /**
     * The outer count is independent of the count inside response_data. Both are ints that read 0
     * when absent.
     */
    private int count;
    private orderList response_data;

    public orderList getResponse_data() {
        return response_data;
    }

    public void setResponse_data(orderList response_data) {
        this.response_data = response_data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Non-static inner class, like order and orderChild, so building any of them in code needs an
     * enclosing NationwideOrder.
     */
    public class orderList {
        private int count;
        /**
         * Null until set, so a missing list and an empty list are distinct cases.
         */
        private List<order> list;


        public List<order> getList() {
            return list;
        }

        public void setList(List<order> list) {
            this.list = list;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }

    public class order {

        /**
         * Status is kept both as an int code and as display text in order_status_name. Nothing in
         * this class keeps the two in step.
         */
        private int order_status;
        private String order_status_name;

        /**
         * Four amounts stored separately as floats. This class computes no total from them.
         */
        private float logistic_fee;
        private float pay_gold;
        private float pay_money;
        private float pay_voucher;
        /**
         * The pay type and both times are strings, passed through without parsing.
         */
        private String pay_type;
        private String create_time;
        private String pay_time;
        private String order_number;
        /**
         * Sub-orders nested under this order, each with its own sub_order_number. Null until set.
         */
        private List<orderChild> sub_order;

        public float getLogistic_fee() {
            return logistic_fee;
        }

        public void setLogistic_fee(float logistic_fee) {
            this.logistic_fee = logistic_fee;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public List<orderChild> getSub_order() {
            return sub_order;
        }

        public void setSub_order(List<orderChild> sub_order) {
            this.sub_order = sub_order;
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

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getOrder_status_name() {
            return order_status_name;
        }

        public void setOrder_status_name(String order_status_name) {
            this.order_status_name = order_status_name;
        }

        public float getPay_gold() {
            return pay_gold;
        }

        public void setPay_gold(float pay_gold) {
            this.pay_gold = pay_gold;
        }

    }

    public class orderChild {
        /**
         * An int flag, so an unset value reads the same as an explicit 0.
         */
        private int is_can_confirm;
        /**
         * List of ProductInfo for this sub-order, null until set.
         */
        private List<ProductInfo> product_info;
        /**
         * The total count is a string while the total price is a float, so the two need different
         * handling when shown or summed.
         */
        private String product_totle_num;
        private float product_totle_price;
        private String sub_order_number;
        /**
         * The logistics status is an int code with no mapping in this class, and it reads 0 when
         * absent.
         */
        private int logistic_status;

        public int getIs_can_confirm() {
            return is_can_confirm;
        }

        public void setIs_can_confirm(int is_can_confirm) {
            this.is_can_confirm = is_can_confirm;
        }

        public String getSub_order_number() {
            return sub_order_number;
        }

        public void setSub_order_number(String sub_order_number) {
            this.sub_order_number = sub_order_number;
        }

        public List<ProductInfo> getProduct_info() {
            return product_info;
        }

        public void setProduct_info(List<ProductInfo> product_info) {
            this.product_info = product_info;
        }


        public String getProduct_totle_num() {
            return product_totle_num;
        }

        public void setProduct_totle_num(String product_totle_num) {
            this.product_totle_num = product_totle_num;
        }

        public float getProduct_totle_price() {
            return product_totle_price;
        }

        public void setProduct_totle_price(float product_totle_price) {
            this.product_totle_price = product_totle_price;
        }

        public int getLogistic_status() {
            return logistic_status;
        }

        public void setLogistic_status(int logistic_status) {
            this.logistic_status = logistic_status;
        }

    }

}
