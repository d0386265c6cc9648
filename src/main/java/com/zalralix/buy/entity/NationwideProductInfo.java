/*
 * Describes one product line in a sub order: an id, title, thumb, a float unit price, and string
 * quantity, voucher and weight. NationwideChildOrderDetail lists these in its product_info field.
 */
package com.zalralix.buy.entity;

public class NationwideProductInfo {
	private String b_id;
	private String num;
	private float price;
	private String thumb;
	private String title;
	private String voucher;
	private String weight;

	public String getB_id() {
		return b_id;
	}

	public String getNum() {
		return num;
	}

	public float getPrice() {
		return price;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public String getVoucher() {
		return voucher;
	}

	public String getWeight() {
		return weight;
	}
}
