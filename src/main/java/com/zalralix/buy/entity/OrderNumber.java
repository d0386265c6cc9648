/*
 * Holds the numbers returned for a created order: response_data wraps one main order number and a
 * list of sub-order numbers, with no logic.
 */
package com.zalralix.buy.entity;

import java.util.List;

/**
 * 订单编号类
 */
public class OrderNumber {
    private OrderNumberBody response_data;

    public OrderNumberBody getResponse_data() {
        return response_data;
    }

    public void setResponse_data(OrderNumberBody response_data) {
        this.response_data = response_data;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing OrderNumber instance.
     */
    public class OrderNumberBody{
        private String order_number;
        /**
         * May be null when unset; the getter returns the stored list reference itself.
         */
        private List<String> sub_order_number;

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public List<String> getSub_order_number() {
            return sub_order_number;
        }

        public void setSub_order_number(List<String> sub_order_number) {
            this.sub_order_number = sub_order_number;
        }
    }
}
