/*
 * Holds one chat-account record (account name, nickname and avatar) that AvatarUtils, ContactUtils
 * and NickUtils build from the first entry of the user-info reply.
 */
package com.chat.entity;

public class HuanXinSeller {

	private String im_username;
	private String im_nickname;
	private String im_avatar;
	@Override
	public String toString() {
		// Includes all three fields, for logging.
		return "HuanXinSeller [im_username=" + im_username + ", im_nickname="
				+ im_nickname + ", im_avatar=" + im_avatar + "]";
	}
	public String getIm_username() {
		return im_username;
	}
	public void setIm_username(String im_username) {
		this.im_username = im_username;
	}
	public String getIm_nickname() {
		return im_nickname;
	}
	public void setIm_nickname(String im_nickname) {
		this.im_nickname = im_nickname;
	}
	public String getIm_avatar() {
		return im_avatar;
	}
	public void setIm_avatar(String im_avatar) {
		this.im_avatar = im_avatar;
	}
	
	
}
