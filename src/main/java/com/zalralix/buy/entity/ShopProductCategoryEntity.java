/*
 * Wraps a list of category entries under response_data; the field is public, so it can be set
 * directly as well as through the setter.
 */
package com.zalralix.buy.entity;

import java.util.List;

/**
 * 商铺商品分类
 */
public class ShopProductCategoryEntity {
    public List<CategoryFirstList.CategoryFirstSub> response_data;

    public List<CategoryFirstList.CategoryFirstSub> getResponse_data() {
        return response_data;
    }

    public void setResponse_data(List<CategoryFirstList.CategoryFirstSub> response_data) {
        this.response_data = response_data;
    }
}
