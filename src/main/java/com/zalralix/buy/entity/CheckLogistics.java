/*
 * Holds a logistics-tracking response. response_data carries the shipment state, provider, image,
 * two order numbers, a service contact and a list of LogisticsInfo steps. Each step keeps a date,
 * content, unit and total fees and an operator name, all as strings. Nothing is parsed or checked
 * here.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class CheckLogistics {
    private CheckLogisTicsBody response_data;

    public CheckLogisTicsBody getResponse_data() {
        return response_data;
    }

    public void setResponse_data(CheckLogisTicsBody response_data) {
        this.response_data = response_data;
    }

    /**
     * Non-static inner class, so building it in code needs an enclosing CheckLogistics instance.
     * The same holds for LogisticsInfo.
     */
    public class CheckLogisTicsBody {
        /**
         * State is free text rather than a numeric code, so comparisons must match the exact
         * string.
         */
        private String logistic_state;
        private String logistic_source;//物流提供商
        /**
         * Image location held as a plain string. Its form is not checked.
         */
        private String img_src;
        /**
         * Two separate order numbers are kept, dd_order_number and sub_order_number, both as
         * strings with no link enforced between them.
         */
        private String dd_order_number;
        /**
         * Tracking steps in the order they were supplied. The list is null until set, so check it
         * before iterating.
         */
        private List<LogisticsInfo> logistic_info;
        private String sub_order_number;
        private String custom_service;//客服电话

        public String getDd_order_number() {
            return dd_order_number;
        }

        public void setDd_order_number(String dd_order_number) {
            this.dd_order_number = dd_order_number;
        }

        public String getImg_src() {
            return img_src;
        }

        public void setImg_src(String img_src) {
            this.img_src = img_src;
        }

        public String getLogistic_state() {
            return logistic_state;
        }

        public void setLogistic_state(String logistic_state) {
            this.logistic_state = logistic_state;
        }

        public String getLogistic_source() {
            return logistic_source;
        }

        public void setLogistic_source(String logistic_source) {
            this.logistic_source = logistic_source;
        }

        public String getSub_order_number() {
            return sub_order_number;
        }

        public void setSub_order_number(String sub_order_number) {
            this.sub_order_number = sub_order_number;
        }

        public String getCustom_service() {
            return custom_service;
        }

        public void setCustom_service(String custom_service) {
            this.custom_service = custom_service;
        }

        public List<LogisticsInfo> getLogistic_info() {
            return logistic_info;
        }

        public void setLogistic_info(List<LogisticsInfo> logistic_info) {
            this.logistic_info = logistic_info;
        }

    }

    /**
     * One tracking step. Every field is a string and no field is converted or validated.
     */
    public class LogisticsInfo {
        /**
         * The date stays a string in whatever format it arrives, and no date parsing happens here.
         */
        private String operateDate;
        private String operateContent;
        /**
         * Fees are strings, so any arithmetic needs parsing first, for example "12.50" becomes
         * 12.5. A null or non-numeric value would make Float.parseFloat throw.
         */
        private String dealUnitFee;
        private String dealTotalFee;
        private String operateName;

        public String getDealTotalFee() {
            return dealTotalFee;
        }

        public void setDealTotalFee(String dealTotalFee) {
            this.dealTotalFee = dealTotalFee;
        }

        public String getDealUnitFee() {
            return dealUnitFee;
        }

        public void setDealUnitFee(String dealUnitFee) {
            this.dealUnitFee = dealUnitFee;
        }

        public String getOperateContent() {
            return operateContent;
        }

        public void setOperateContent(String operateContent) {
            this.operateContent = operateContent;
        }

        public String getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(String operateDate) {
            this.operateDate = operateDate;
        }

        public String getOperateName() {
            return operateName;
        }

        public void setOperateName(String operateName) {
            this.operateName = operateName;
        }
    }
}
