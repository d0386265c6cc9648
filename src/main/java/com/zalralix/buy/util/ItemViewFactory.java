/*
 * Inflates one of five shopping-cart item layouts, chosen by an int type code from 1 to 5; any
 * other code returns null.
 */
package com.zalralix.buy.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zalralix.buy.R;

public class ItemViewFactory {
    private static final int TYPE_SHOP = 1;
    private static final int TYPE_LOCAL = 2;
    private static final int TYPE_ACCOUNT = 3;
    private static final int TYPE_TITLE = 4;
    private static final int TYPE_DIRECTION = 5;

    /**
     * The type constants are private, so callers pass the raw numbers. Views are inflated with no
     * parent, so the caller must attach them, and the layout root's own layout parameters are not
     * applied.
     */
    public static View createItemView(int type, Context context) {
        View view = null;
        if (type == TYPE_SHOP) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shopcar_shop, null);
        } else if (type == TYPE_LOCAL) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shopcar_product, null);
        } else if (type == TYPE_ACCOUNT) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shopcar_account, null);
        } else if (type == TYPE_TITLE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shopcar_title, null);
        } else if (type == TYPE_DIRECTION) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shopcar_directproduct, null);
        }
        return view;

    }


}
