/*
 * Groups one shop's cart entries for display: a shop_info, that shop's product items and a checked
 * flag, with Serializable so the bean can be written as a whole.
 */
package com.zalralix.buy.entity;

import java.io.Serializable;
import java.util.List;

public class ShopBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized forms readable after recompiles, as long as field
	 * changes stay serialization-compatible.
	 */
	private static final long serialVersionUID = 1L;
	public boolean isCheckState() {
		return isCheckState;
	}
	public void setCheckState(boolean isCheckState) {
		this.isCheckState = isCheckState;
	}
	public List<BuyerShopCartEntity.buyerShopCartProductItem> getList() {
		return list;
	}
	public void setList(List<BuyerShopCartEntity.buyerShopCartProductItem> list) {
		this.list = list;
	}

	public ContactWay.ShopInfo getShop_info() {
		return shop_info;
	}

	public void setShop_info(ContactWay.ShopInfo shop_info) {
		this.shop_info = shop_info;
	}

	/**
	 * Defaults to false; the accessors are named isCheckState and setCheckState.
	 */
	private boolean isCheckState;
	private List<BuyerShopCartEntity.buyerShopCartProductItem> list;
	private ContactWay.ShopInfo shop_info;
}
