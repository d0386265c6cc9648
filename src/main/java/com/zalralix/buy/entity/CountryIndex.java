/*
 * Holds a response whose response_data carries a carousel list of image entries; messageIndex has
 * no fields and only groups the entry types.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class CountryIndex {
	private CountryIndex.ResponseData response_data;

	public CountryIndex.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private List<CountryIndex.messageIndex.HomeCarousel> carousel;

		public List<CountryIndex.messageIndex.HomeCarousel> getCarousel() {
			return carousel;
		}
	}

	public static class messageIndex {

		/**
		 * Each carousel entry carries only a thumb string.
		 */
		public static class HomeCarousel {
			private String thumb;

			public String getThumb() {
				return thumb;
			}
		}

		public static class newsIndexTop {
			private String title;

			public String getTitle() {
				return title;
			}
		}
	}
}
