package com.oblelio.fusionsdk.util;

/**
 * Decodes bytes by first XORing them with a lowercase string derived from the key, then XORing
 * each pair of resulting bytes into one output byte.
 */
public final class XorCipher {
	public static byte[] decodeXor(byte[] rawContent, byte[] key) {
		int i = 0;
		byte[] derivedKey = KeyDerivation.deriveKey(new String(key)).toLowerCase().getBytes();
		byte[] xored = new byte[rawContent.length];
		int keyIndex = 0;
		// XOR with the derived key, cycling over its first 32 bytes
		for (int n = 0; n < rawContent.length; n++) {
			// This needs at least 32 derived-key bytes once the content reaches 32 bytes.
			if (keyIndex > 31) {
				keyIndex = 0;
			}
			xored[n] = (byte) (derivedKey[keyIndex] ^ rawContent[n]);
			keyIndex++;
		}
		// each output byte is the XOR of a pair of intermediate bytes
		byte[] decoded = new byte[xored.length / 2];
		int m = 0;
		// Needs an even input length; an odd length reads past the end at the last pair.
		while (i < xored.length) {
			decoded[m] = (byte) (xored[i] ^ xored[i + 1]);
			m++;
			i += 2;
		}
		return decoded;
	}
}
