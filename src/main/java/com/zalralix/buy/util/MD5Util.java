/*
 * Returns null for null input; otherwise the result has the same length as the input.
 */
package com.zalralix.buy.util;

/**
 * 令牌本地存储前的转换：每个字符与 't' 异或，再转换一次即还原
 */
public class MD5Util {
	public static String convertMD5(String in) {
		if (in == null) {
			return null;
		}
		char[] chars = in.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ 't');
		}
		return new String(chars);
	}
}
