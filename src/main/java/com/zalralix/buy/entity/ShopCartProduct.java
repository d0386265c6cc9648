/*
 * Holds a cart product whose state is write-only: it has setters for name, count, price, URL and
 * checked state but no getters. Price is an int, and productUrl accepts any Object.
 */
package com.zalralix.buy.entity;

public class ShopCartProduct {
	private boolean checked_state;
	private String productName;
	private int productNum;
	private int productPrice;
	private Object productUrl;

	public void setChecked_state(boolean checked_state) {
		this.checked_state = checked_state;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductNum(int productNum) {
		this.productNum = productNum;
	}

	public void setProductPrice(int productPrice) {
		this.productPrice = productPrice;
	}

	public void setProductUrl(Object productUrl) {
		this.productUrl = productUrl;
	}
}
