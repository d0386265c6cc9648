/*
 * Holds one product-detail response: a request id plus a PDetailItem with the product's title,
 * image, pack count, prices, voucher, reward and point amounts, listing time and several flag
 * strings. All money, reward and point values are floats. All flags are strings such as "1" or
 * "0", not booleans, so callers compare them as text.
 */
package com.zalralix.buy.entity;

public class CountryProductDetailEntity {

    /**
     * The request id sits beside the body and is separate from the product id inside
     * response_data.
     */
    private String request_id;
    private PDetailItem response_data;

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public PDetailItem getResponse_data() {
        return response_data;
    }

    public void setResponse_data(PDetailItem response_data) {
        this.response_data = response_data;
    }

    /**
     * Several getters come before the fields they read, which are declared further down. Java
     * allows this, and the field notes sit with those declarations.
     */
    public class PDetailItem {
        private String id;
        private String title;//商品名称
        private String thumb;//商品图片
        /**
         * An int, so a pack count that is never set reads 0.
         */
        private int pack_num;//商品份数
        /**
         * Float prices such as 19.9 may not be held exactly, so comparing two prices with == can
         * fail. Format them before display.
         */
        private float price;//商品实际价格
        private float origin_price;//商品原价:市场价
        private float voucher;//代金券
        /**
         * Held as a string, so callers compare it with "1" or "2" rather than with numbers.
         */
        private String product_type;//自营为1，加盟为2
        /**
         * A second string id kept next to the product id. This class sets up no link between the
         * two.
         */
        private String b_id;

        /**
         * Returns the raw flag text, with no conversion to boolean.
         */
        public String getIs_have_subsidy() {
            return is_have_subsidy;
        }

        public void setIs_have_subsidy(String is_have_subsidy) {
            this.is_have_subsidy = is_have_subsidy;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public float getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(float origin_price) {
            this.origin_price = origin_price;
        }

        /**
         * "1" and "0" are the two values given for this flag. Any other text passes through
         * unchanged.
         */
        public String getIs_seller() {
            return is_seller;
        }

        public void setIs_seller(String is_seller) {
            this.is_seller = is_seller;
        }

        /**
         * The reward getters return 0.0 when a field was never set, because float fields default
         * to zero.
         */
        public float getBuyer_profit() {
            return buyer_profit;
        }

        public void setBuyer_profit(float buyer_profit) {
            this.buyer_profit = buyer_profit;
        }

        public float getSource_profit() {
            return source_profit;
        }

        public void setSource_profit(float source_profit) {
            this.source_profit = source_profit;
        }

        public float getSeller_profit() {
            return seller_profit;
        }

        public void setSeller_profit(float seller_profit) {
            this.seller_profit = seller_profit;
        }

        public String getB_id() {
            return b_id;
        }

        public void setB_id(String b_id) {
            this.b_id = b_id;
        }

        public String getIs_show_subsidy() {
            return is_show_subsidy;
        }

        public void setIs_show_subsidy(String is_show_subsidy) {
            this.is_show_subsidy = is_show_subsidy;
        }

        /**
         * Point amounts are floats like the rewards, so fractional points can be held.
         */
        public float getArea_point() {
            return area_point;
        }

        public void setArea_point(float area_point) {
            this.area_point = area_point;
        }

        public float getService_point() {
            return service_point;
        }

        public void setService_point(float service_point) {
            this.service_point = service_point;
        }

        /**
         * One reward amount for each role. Each is set on its own and none is derived from price
         * here.
         */
        private float buyer_profit;//购买者推广奖励
        private float source_profit;//货源方推广奖励
        private float seller_profit;//商家推广奖励
        private float area_point;//购买者积分
        private float service_point;//商家积分

        /**
         * Agent and recommender rewards, kept apart from the three role rewards above and also
         * defaulting to 0.0.
         */
        private float city_profit;//市级代理推广奖励
        private float area_profit;//区级代理推广奖励
        private float recommend_profit;//商品推荐人推广奖励

        /**
         * The listing time stays text and this class does no date parsing.
         */
        private String on_time;//商品上架时间
        private String is_have_subsidy;//是否有购物补贴
        private String is_seller;//是否是代销（代销为1，零售为0）
        private String is_show_subsidy;//是否显示购物补贴标签
        /**
         * Subtitle text, null until set.
         */
        private String small_title;//副标题

        public String getSmall_title() {
            return small_title;
        }

        public void setSmall_title(String small_title) {
            this.small_title = small_title;
        }
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOn_time() {
            return on_time;
        }

        public void setOn_time(String on_time) {
            this.on_time = on_time;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public float getVoucher() {
            return voucher;
        }

        public void setVoucher(float voucher) {
            this.voucher = voucher;
        }

        public float getCity_profit() {
            return city_profit;
        }

        public void setCity_profit(float city_profit) {
            this.city_profit = city_profit;
        }

        public float getArea_profit() {
            return area_profit;
        }

        public void setArea_profit(float area_profit) {
            this.area_profit = area_profit;
        }

        public float getRecommend_profit() {
            return recommend_profit;
        }

        public void setRecommend_profit(float recommend_profit) {
            this.recommend_profit = recommend_profit;
        }

        /**
         * Returns the pack count as set, or 0 when it is absent.
         */
        public int getPack_num() {
            return pack_num;
        }

        public void setPack_num(int pack_num) {
            this.pack_num = pack_num;
        }

    }
}
