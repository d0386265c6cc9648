/*
 * Holds a pay-check response: an amount due as a float and an int status code whose values are
 * listed beside the field.
 */
package com.zalralix.buy.entity;

public class GetNeedPay {
    private needPay response_data;

    public needPay getResponse_data() {
        return response_data;
    }

    public void setResponse_data(needPay response_data) {
        this.response_data = response_data;
    }

    public class needPay {
        private float need_pay_money;
        /**
         * An int defaults to 0, so an unset status reads the same as the first listed case.
         */
        private int status;   //0可购物，1购物车满，2暂不可购物（没有信息），3暂不可购物（在售日期外）

        public float getNeed_pay_money() {
            return need_pay_money;
        }

        public void setNeed_pay_money(float need_pay_money) {
            this.need_pay_money = need_pay_money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}
