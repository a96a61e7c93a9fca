package com.oblelio.fusionsdk.util;

public final class KeyDerivation {

	/**
	 * The 32 hex characters of the key's MD5, which XorCipher cycles over.
	 */
	public static String deriveKey(String key) {
		return JyUtil.stringToMD5(key);
	}
}
