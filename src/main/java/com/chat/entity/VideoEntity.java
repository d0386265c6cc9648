/*
 * Plain holder for one video's id, title, duration, size and file path, with no logic.
 */
package com.chat.entity;

public class VideoEntity {
	
	public int ID;
	public String title;
	public int duration;
	public int size;
	public String filePath;

}
