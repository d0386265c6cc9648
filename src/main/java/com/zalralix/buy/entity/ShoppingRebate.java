/*
 * Holds a rebate reply nested two levels deep: response_data wraps a body whose data holds
 * user_rebate and buyer_rebate as strings. Reading a rebate goes through
 * getResponse_data().getData(), and either step may return null when unset.
 */
package com.zalralix.buy.entity;

/**
 * 购买返利
 */
public class ShoppingRebate {
    private ShoppingRebateBody response_data;

    public ShoppingRebateBody getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ShoppingRebateBody response_data) {
        this.response_data = response_data;
    }

    public class ShoppingRebateBody{
        private ShoppingRebateBodyData data;

        public ShoppingRebateBodyData getData() {
            return data;
        }

        public void setData(ShoppingRebateBodyData data) {
            this.data = data;
        }
    }

    /**
     * A sibling inner class of ShoppingRebateBody rather than a class nested inside it, so
     * creating one still needs a ShoppingRebate instance.
     */
    public class ShoppingRebateBodyData{
        private String user_rebate;
        private String buyer_rebate;

        public String getUser_rebate() {
            return user_rebate;
        }

        public void setUser_rebate(String user_rebate) {
            this.user_rebate = user_rebate;
        }

        public String getBuyer_rebate() {
            return buyer_rebate;
        }

        public void setBuyer_rebate(String buyer_rebate) {
            this.buyer_rebate = buyer_rebate;
        }
    }
}
