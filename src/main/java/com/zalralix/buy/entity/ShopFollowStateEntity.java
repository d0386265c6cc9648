/*
 * Wraps a follow-state reply: response_data holds a single is_followed value kept as a string,
 * with no parsing or logic.
 */
package com.zalralix.buy.entity;

/**
 * 供应商是否已经关注的状态信息
 */
public class ShopFollowStateEntity {
    private ShopFollowState response_data;

    public ShopFollowState getResponse_data() {
        return response_data;
    }

    public void setResponse_data(ShopFollowState response_data) {
        this.response_data = response_data;
    }

    public class ShopFollowState{
        private String is_followed;

        public String getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(String is_followed) {
            this.is_followed = is_followed;
        }
    }
}
