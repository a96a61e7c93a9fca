/*
 * Base class for channel adapters. Adapters report their channel SDK's results through the after*
 * methods, which reach the game's FsListener as held in FsLocalSaveHelper. Login is the exception:
 * the channel's account is first sent to the SDK server's login_url, and only the server's answer
 * reaches the game. Lifecycle hooks default to no-ops, so a subclass overrides only those it uses.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiRequestCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.payment.PayManager;
import com.oblelio.fusionsdk.util.ApiJsonResult;
import com.oblelio.fusionsdk.util.JsonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What every channel adapter shares: the after* callbacks that tell the game's FsListener (the
 * channel SDK's failures with platform 1, the SDK server's with 2), the config and the lifecycle.
 */
public abstract class BaseAdapter implements IAdapter {
	/**
	 * Request type for the login request, used on the first send and on a reconnect.
	 */
	static final int REQUEST_LOGIN = 1;

	/**
	 * Set only through setIsLandScape; false until then.
	 */
	private boolean isLandScape = false;

	/**
	 * Reads the listener at each call, so it is whatever FusionSDK.init last stored.
	 */
	private static FsListener listener() {
		return FsLocalSaveHelper.getInstance().getFsListener();
	}

	public void afterInitSDK() {
		listener().onInitSuccess();
	}

	public void afterInitSDKFailed(int code, String msg) {
		listener().onInitFailed(1, code, msg);
	}

	/**
	 * The SDK server checks the channel's login, and its answer is the game's login.
	 */
	public void afterLoginSDK(final ApiLoginAccount account) {
		// The tag is captured before the request, so the answer reports the platformName in effect
		// when the channel login ended, even if a later login call changes it.
		final String tag = FsLocalSaveHelper.getInstance().getLoginTag();
		new ApiRequestCallback(PayManager.activity, "登录中...") {
			@Override
			public ApiJsonResult getDataJson(FsInitParams fsInitParams) throws JSONException {
				JSONObject json = JsonUtil.apiJson(fsInitParams);
				json.put("uid", account.getUid());
				// The token comes from kvDetail under "token"; a map without it sends no token
				// key, since put drops a null value.
				json.put("token", account.getKvDetail().get("token"));
				return new ApiJsonResult("login_url", json.toString());
			}

			@Override
			public void onApiRequestCallback(int code, String msg, Map map) {
				if (code == 0) {
					// A code of 0 turns the answer map's login_account, token and platform_uid
					// into the game's LoginUserInfo; any other code is a platform 2 failure
					// carrying the server's code and message.
					listener().onLoginSuccess(tag, new LoginUserInfo((String) map.get("login_account"), (String) map.get("token"), (String) map.get("platform_uid")));
				} else {
					listener().onLoginFailed(tag, 2, code, msg);
				}
			}

			@Override
			public void onReconnect() {
				send(REQUEST_LOGIN);
			}
		}.send(REQUEST_LOGIN);
	}

	public void afterLoginSDKFailed(int code, String msg) {
		listener().onLoginFailed(FsLocalSaveHelper.getInstance().getLoginTag(), 1, code, msg);
	}

	public void afterLogoutSDK() {
		listener().onLogoutSuccess();
	}

	public void afterPaySDK() {
		listener().onPaySuccess();
	}

	public void afterPaySDKFailed(int code, String msg) {
		listener().onPayFailed(1, code, msg);
	}

	public void afterExitSDK() {
		listener().onExitSuccess();
	}

	public String getSdkParam(String key) {
		return FusionConfigHelper.getInstance().getSdkParam(key);
	}

	public boolean isDebugMode() {
		// True only when debug_mode is exactly "1"; a missing key or any other value gives false.
		return "1".equals(getSdkParam("debug_mode"));
	}

	public boolean isLandScape() {
		return isLandScape;
	}

	public void setIsLandScape(boolean isLandScape) {
		this.isLandScape = isLandScape;
	}

	@Override
	public String getPayTokens() {
		// Empty unless an adapter overrides it.
		return "";
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
