/*
 * Wraps the server's transaction-record reply: the top object holds response_data, whose list
 * holds the items. Each item carries direction, remark, target mobile, time, type name and value,
 * all as strings.
 */
package com.zalralix.buy.entity;

import java.io.Serializable;

import java.util.List;

public class TransactionRecords {
	private TransactionRecords.ResponseData response_data;

	public TransactionRecords.ResponseData getResponse_data() {
		return response_data;
	}

	public static class ResponseData {
		private List<TransactionRecords.transactionRecordsItem> list;

		public List<TransactionRecords.transactionRecordsItem> getList() {
			return list;
		}
	}

	/**
	 * Only this item class is Serializable; the two wrapper classes are not, so items can be
	 * serialized on their own.
	 */
	public static class transactionRecordsItem implements Serializable {
		private String in_or_out;
		private String remark;
		private String target_mobile;
		private String time;
		private String type_name;
		/**
		 * The amount stays a string, so any arithmetic must parse it first.
		 */
		private String value;

		public String getIn_or_out() {
			return in_or_out;
		}

		public String getRemark() {
			return remark;
		}

		public String getTarget_mobile() {
			return target_mobile;
		}

		public String getTime() {
			return time;
		}

		public String getType_name() {
			return type_name;
		}

		public String getValue() {
			return value;
		}
	}
}
