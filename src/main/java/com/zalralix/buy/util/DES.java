/*
 * Encrypts text with DES in ECB mode with PKCS5 padding under a fixed key and returns Base64 with
 * no line breaks.
 */
package com.zalralix.buy.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 密码加密：DES/ECB/PKCS5Padding，结果为 Base64；服务器用同一密钥解密
 */
public class DES {
	private static final String KEY = "zlxbuy18";

	public static String encrypt(String plain) throws Exception {
		// A new Cipher is made on each call, so calls share no cipher state.
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
		// Input is encoded as UTF-8; NO_WRAP keeps the output on one line.
		return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
