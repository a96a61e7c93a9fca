package com.oblelio.fusionsdk.util;

public final class XorCipher {
	private static String digits = "0123456789";

	public static byte[] decodeXor(byte[] rawContent, byte[] key) {
		int i = 0;
		byte[] zkey = KeyDerivation.deriveKey(new String(key)).toLowerCase().getBytes();
		byte[] eBytes = new byte[rawContent.length];
		int _n = 0;
		// XOR with the derived key, cycling over its first 32 bytes
		for (int n = 0; n < rawContent.length; n++) {
			if (_n > 31) {
				_n = 0;
			}
			byte ekey = zkey[_n];
			_n = _n + 1;
			eBytes[n] = (byte) (ekey ^ rawContent[n]);
		}
		// each output byte is the XOR of a pair of intermediate bytes
		byte[] dBytes = new byte[(eBytes.length / 2)];
		int m = 0;
		while (i < eBytes.length) {
			dBytes[m] = (byte) (eBytes[i] ^ eBytes[i + 1]);
			m++;
			i += 2;
		}
		return dBytes;
	}
}
