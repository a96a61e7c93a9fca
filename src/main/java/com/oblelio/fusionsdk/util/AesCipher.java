/*
 * Decrypts Base64 text with AES in ECB mode and PKCS5 padding, using the key string's bytes in the
 * platform default charset as the key.
 */
package com.oblelio.fusionsdk.util;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Aes
 */
public final class AesCipher {

	public static String decryptAes(String key, String base64Data) {
		byte[] clearByte = null;
		try { 
			Key k = toAesKey(key);
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding"); 
			c.init(Cipher.DECRYPT_MODE, k);
			byte[] encrypt = Base64.decode(base64Data.getBytes(), Base64.DEFAULT);
			clearByte = c.doFinal(encrypt);
		} catch (Exception e) {
			JyLog.e(e.getMessage(), e);
		}
		// The result is null only when a step above threw, which has already been logged; trimming
		// drops surrounding whitespace.
		return clearByte == null ? null : new String(clearByte).trim();
	}

	private static Key toAesKey(String key) {
		try {
			return new SecretKeySpec(key.getBytes(), "AES");
		} catch (Exception e) {
			JyLog.e(e.getMessage(), e);
			throw e;
		}
	}
}
