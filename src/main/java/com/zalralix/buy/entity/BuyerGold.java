/*
 * Holds a response whose body carries two float amounts, buyer_gold and shopping_subsidies, under
 * response_data.
 */
package com.zalralix.buy.entity;

public class BuyerGold {

    private BuyerGoldBody response_data;

    public BuyerGoldBody getResponse_data() {
        return response_data;
    }

    public void setResponse_data(BuyerGoldBody response_data) {
        this.response_data = response_data;
    }

    public class BuyerGoldBody{
        /**
         * Both amounts are floats that read 0.0 when never set. A float holds only about seven
         * significant digits.
         */
        private float buyer_gold;
        private float shopping_subsidies;

        public float getBuyer_gold() {
            return buyer_gold;
        }

        public void setBuyer_gold(float buyer_gold) {
            this.buyer_gold = buyer_gold;
        }

        public float getShopping_subsidies() {
            return shopping_subsidies;
        }

        public void setShopping_subsidies(float shopping_subsidies) {
            this.shopping_subsidies = shopping_subsidies;
        }

    }

}
