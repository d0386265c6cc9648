/*
 * Describes one product line with quantity, price, thumb and title, all kept as strings.
 */
package com.zalralix.buy.entity;

public class ProductInfo {
	private String num;
	private String price;
	private String thumb;
	private String title;

	public String getNum() {
		return num;
	}

	public String getPrice() {
		return price;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}
}
