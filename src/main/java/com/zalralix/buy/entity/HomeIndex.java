/*
 * Acts as a namespace only: the outer class has no fields, and HomeCarousel holds the carousel
 * list directly as response_data.
 */
package com.zalralix.buy.entity;

import java.util.List;

/**
 * 首页轮播图
 */
public class HomeIndex {

	public static class HomeCarousel {
		private List<Carousel> response_data;

		public List<Carousel> getResponse_data() {
			return response_data;
		}
	}

	public static class Carousel {
		private String thumb;

		public String getThumb() {
			return thumb;
		}
	}
}
