/*
 * ListLvAdapter fixed to the arguments "1" and true, the same ones SearchShopProductActivity
 * passes.
 */
package com.zalralix.buy.adapter;

import android.content.Context;

/**
 * 分类商品列表：与店铺商品列表相同的单列条目
 */
public class listProductAdapter extends ListLvAdapter {

	public listProductAdapter(Context context) {
		super(context, "1", true);
	}
}
