/*
 * Lets a list entry report which layout type number it uses.
 */
package com.zalralix.buy.dao;

public interface TypeItem {
    /**
     * 获取布局类型
     */
    int getType();
}
