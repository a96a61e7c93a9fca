/* Stand-in for Baidu's game SDK (a sign-in and billing service, not rebuilt): only the members SDKbaiduAdapter calls, each logged under the tag "BDGameSDK". */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.Random;
import java.util.UUID;

public final class BDGameSDK {
	private static String loginUid;
	private static String loginToken;
	private static String nextUid;
	private static String nextToken;
	private static boolean paid = false;

	private static void log(String msg) {
		Log.i("BDGameSDK", msg);
	}

	/** A test's own call: the next login answers with this account instead of one it makes. */
	public static void setNextLogin(String uid, String token) {
		nextUid = uid;
		nextToken = token;
	}

	/** A test's own call: pay answers paid; unpaid otherwise. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		log("setSessionInvalidListener");
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		log("setSuspendWindowChangeAccountListener");
	}

	/** Answers 0 for a positive app id and a non-empty key, else -10. */
	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		log("init appId=" + setting.appId + ", domain=" + setting.domain + ", orientation=" + setting.orientation);
		if (setting.appId > 0 && setting.appKey != null && setting.appKey.length() > 0) {
			response.onResponse(0, "init ok", null);
		} else {
			response.onResponse(-10, "bad app id or key", null);
		}
	}

	public static void getAnnouncementInfo(Activity activity) {
		log("getAnnouncementInfo");
	}

	/** Answers 0 with a uid and token that it makes and keeps until logout. */
	public static void login(IResponse<Void> response) {
		loginUid = nextUid != null ? nextUid : String.valueOf(100000 + new Random().nextInt(900000));
		loginToken = nextToken != null ? nextToken : UUID.randomUUID().toString();
		nextUid = null;
		nextToken = null;
		log("login uid=" + loginUid);
		response.onResponse(0, "login ok", null);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static String getLoginAccessToken() {
		return loginToken;
	}

	public static void logout() {
		log("logout");
		loginUid = null;
		loginToken = null;
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
		log("pay " + order + ", notify=" + notifyUrl);
		if (paid) {
			response.onResponse(0, "paid", order);
		} else {
			response.onResponse(-31, "unpaid", order);
		}
	}

	public static void gameExit(Activity activity, OnGameExitListener listener) {
		log("gameExit");
		listener.onGameExit();
	}

	public static void showFloatView(Activity activity) {
		log("showFloatView");
	}

	public static void closeFloatView(Activity activity) {
		log("closeFloatView");
	}

	public static void onResume(Activity activity) {
		log("onResume");
	}

	public static void onPause(Activity activity) {
		log("onPause");
	}
}
