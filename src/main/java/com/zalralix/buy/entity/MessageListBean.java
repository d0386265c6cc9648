/*
 * Holds a message list response: response_data wraps entries, each with a title, a content body
 * and a push time string.
 */
package com.zalralix.buy.entity;

import java.util.List;

public class MessageListBean {
	private MessageListBean.ResponseData response_data;

	public MessageListBean.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private List<MessageListBean.MessageListInfo> list;

		public List<MessageListBean.MessageListInfo> getList() {
			return list;
		}
	}

	public static class MessageListInfo {
		private String content;
		/**
		 * Kept as a string; any date parsing falls to the caller.
		 */
		private String push_time;
		private String title;

		public String getContent() {
			return content;
		}

		public String getPush_time() {
			return push_time;
		}

		public String getTitle() {
			return title;
		}
	}
}
