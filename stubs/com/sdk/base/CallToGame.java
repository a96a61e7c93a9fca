/* Stand-in for the game host (Cocos2d-x/Lua), which is not part of this project: only the members the SDK layer calls. */
package com.sdk.base;

import android.util.Log;

/** What reaches the game is logged under the tag "CallToGame", e.g. "onLogin(0, a#b#c|1.0#)". */
public final class CallToGame {
	private static void log(String name, int code, String msg) {
		Log.i("CallToGame", name + "(" + code + ", " + msg + ")");
	}

	public static void onInit(int code, String msg) {
		log("onInit", code, msg);
	}

	public static void onLogin(int code, String msg) {
		log("onLogin", code, msg);
	}

	public static void onLoginout(int code, String msg) {
		log("onLoginout", code, msg);
	}

	public static void onPayment(int code, String msg) {
		log("onPayment", code, msg);
	}
}
