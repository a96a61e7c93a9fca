/* Stand-in for the game host (Cocos2d-x/Lua), which is not part of this project: only the members the SDK layer calls. */
package com.sdk.base;

public final class SDKUtil {
	public static String toUid(String uid) {
		return uid;
	}

	public static String toToken(String token) {
		return token;
	}

	public static String toExtendParam(String param) {
		return param;
	}
}
