/*
 * Holds an account response in which response_data carries three float balances: buyer_gold,
 * shopping_subsidies and account.
 */
package com.zalralix.buy.entity;

public class GetMyAccountBean {

    private myAccount response_data;

    public myAccount getResponse_data() {
        return response_data;
    }

    public void setResponse_data(myAccount response_data) {
        this.response_data = response_data;
    }

    /**
     * Lowercase inner class used as the type of response_data. It is non-static, so building one
     * in code needs an enclosing GetMyAccountBean.
     */
    public class myAccount {

        private float buyer_gold;
        private float shopping_subsidies;
        /**
         * Reads 0.0 when never set, like the other two balances.
         */
        private float account;

        public float getShopping_subsidies() {
            return shopping_subsidies;
        }

        public void setShopping_subsidies(float shopping_subsidies) {
            this.shopping_subsidies = shopping_subsidies;
        }

        public float getBuyer_gold() {
            return buyer_gold;
        }

        public void setBuyer_gold(float buyer_gold) {
            this.buyer_gold = buyer_gold;
        }

        public float getAccount() {
            return account;
        }

        public void setAccount(float account) {
            this.account = account;
        }

    }
}
