/*
 * Holds order counts grouped as unpaid, paid and error inside response_data, each stored as a
 * string.
 */
package com.zalralix.buy.entity;

public class GetOrderNum {

    private getOrderNumData response_data;

    public getOrderNumData getResponse_data() {
        return response_data;
    }

    public void setResponse_data(getOrderNumData response_data) {
        this.response_data = response_data;
    }

    public class getOrderNumData{
        /**
         * The counts are strings, so summing them needs parsing first. For example, "2" and "3"
         * parse to 2 and 3 for a total of 5. A null or non-numeric value would make
         * Integer.parseInt throw.
         */
        private String not_pay_order_num;
        private String pay_order_num;
        private String error_order_num;

        public String getNot_pay_order_num() {
            return not_pay_order_num;
        }

        public void setNot_pay_order_num(String not_pay_order_num) {
            this.not_pay_order_num = not_pay_order_num;
        }

        public String getPay_order_num() {
            return pay_order_num;
        }

        public void setPay_order_num(String pay_order_num) {
            this.pay_order_num = pay_order_num;
        }

        public String getError_order_num() {
            return error_order_num;
        }

        public void setError_order_num(String error_order_num) {
            this.error_order_num = error_order_num;
        }

    }
}
