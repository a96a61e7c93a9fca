/*
 * Contract that each channel adapter implements and that FusionSDK drives. Init, login, logout,
 * pay and exit start channel SDK work. Their outcomes come back asynchronously through
 * BaseAdapter's after* callbacks, not through return values. The remaining methods pass on the
 * host Activity's lifecycle events.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

import org.json.JSONObject;

/**
 * A channel SDK as FusionSDK drives it.
 */
public interface IAdapter {
	void initSDK(Activity activity);

	void login(Activity activity, String platformName);

	void logout(Activity activity);

	void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo roleInfo, JSONObject jsPayArgs);

	void exit(Activity activity);

	void showFloatView(Activity activity, boolean isShow);

	/**
	 * FusionSDK.isShowExitDialog returns this as is when an adapter exists.
	 */
	boolean isShowExitDialog();

	/**
	 * BaseAdapter returns an empty string.
	 */
	String getPayTokens();

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onStart(Activity activity);

	void onRestart(Activity activity);

	void onNewIntent(Intent intent);

	void onBackPressed();

	void onSaveInstanceState(Bundle outState);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
