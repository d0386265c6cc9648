/*
 * List entry that carries one title string and always reports layout type 4.
 */
package com.zalralix.buy.entity;

import com.zalralix.buy.dao.TypeItem;

public class ItemTitle implements TypeItem {
    public String title;

    public ItemTitle(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public String toString() {
        // Prints the title inside single quotes, for example ItemTitle{title='Hot'}.
        return "ItemTitle{" + "title='" + title + '\'' + '}';
    }
}
