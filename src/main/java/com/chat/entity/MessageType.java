/*
 * Holds one row of the conversation list. fromName holds the conversation id, and nickName is
 * filled in later through its setter. type has no setter and stays 0.
 */
package com.chat.entity;

/**
 * 会话列表的一行：对方、最后一条消息、时间与未读数
 */
public class MessageType {
	private String fromName;
	/**
	 * Stays null until the nickname lookup succeeds.
	 */
	private String nickName;
	private String content;
	private String time;
	private int count;
	private int type;

	public MessageType(String fromName, String content, String time, int count) {
		this.fromName = fromName;
		this.content = content;
		this.time = time;
		this.count = count;
	}

	public String getFromName() {
		return fromName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public int getCount() {
		return count;
	}

	public int getType() {
		return type;
	}
}
