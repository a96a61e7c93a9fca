/*
 * Game-side results of the SDK's calls. Failures carry the platform that failed, the code and the
 * message.
 */
package com.oblelio.fusionsdk.listener;

import com.oblelio.fusionsdk.entity.LoginUserInfo;

/**
 * The game's listener for the SDK's results. platform is 1 for the channel SDK, 2 for the SDK server.
 */
public interface FsListener {
	void onInitSuccess();

	void onInitFailed(int platform, int errorCode, String errorMsg);

	/**
	 * tag is the platformName given to FusionSDK.login.
	 */
	void onLoginSuccess(String tag, LoginUserInfo loginResult);

	void onLoginFailed(String tag, int platform, int errorCode, String errorMsg);

	void onLogoutSuccess();

	void onLogoutFailed(int platform, int errorCode, String errorMsg);

	void onPaySuccess();

	void onPayFailed(int platform, int errorCode, String errorMsg);

	void onExitSuccess();

	void onExtendResult(int tag, String msg);
}
