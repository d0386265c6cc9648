/*
 * Holds a product image response: response_data wraps a list of entries, each carrying only an
 * image src string.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class ProductImage {
	private ProductImage.ResponseData response_data;

	public ProductImage.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private List<ProductImage.ProductImageDetail> list;

		public List<ProductImage.ProductImageDetail> getList() {
			return list;
		}
	}

	public static class ProductImageDetail {
		private String src;

		public String getSrc() {
			return src;
		}
	}
}
