/*
 * Holds a shop list response: response_data wraps shop entries, each with a shop id, area code,
 * names, logo, contact and description. Unlike ShopDetailEntity it carries area_code and shop_id,
 * but no address, hours or notice.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class ShopItemListEntity {
	private ShopItemListEntity.ResponseData response_data;

	public ShopItemListEntity.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private List<ShopItemListEntity.ShopItem> list;

		public List<ShopItemListEntity.ShopItem> getList() {
			return list;
		}
	}

	public static class ShopItem {
		private String area_code;
		private String contact;
		private String description;
		private String logo;
		private String name;
		private String real_name;
		private String shop_id;

		public String getArea_code() {
			return area_code;
		}

		public String getContact() {
			return contact;
		}

		public String getDescription() {
			return description;
		}

		public String getLogo() {
			return logo;
		}

		public String getName() {
			return name;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getShop_id() {
			return shop_id;
		}
	}
}
