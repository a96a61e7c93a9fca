/* Stand-in for the game host (Cocos2d-x/Lua), which is not part of this project: only the members the SDK layer calls. */
package com.sdk.luaadapter;

import android.util.Log;

public final class SDKCallLuaUtil {
	public static void call(String name, String code, String msg) {
		Log.i("SDKCallLuaUtil", "call(" + name + ", " + code + ", " + msg + ")");
	}
}
