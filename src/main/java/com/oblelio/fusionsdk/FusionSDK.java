/*
 * Entry point that the game calls for init, login, pay, role reports, the float view, exit and
 * Activity lifecycle events. Most calls look up the adapter from AdapterFactory each time and
 * forward to it, doing nothing when none could be made. Init stores the game's params and listener
 * in FsLocalSaveHelper and the activity in PayManager, so later adapter callbacks and requests can
 * reach them. Role reports are the one call sent straight to the SDK server here, under the config
 * key role_url.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblelio.fusionsdk.adapter.AdapterFactory;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiRequestCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.payment.PayManager;
import com.oblelio.fusionsdk.util.ApiJsonResult;
import com.oblelio.fusionsdk.util.JsonUtil;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's core: loads the config, drives the channel adapter and sends the game's data to the SDK server.
 */
public final class FusionSDK {
	/**
	 * Request type passed to ApiRequestCallback.send, both on the first send and on a reconnect.
	 */
	static final int REQUEST_ROLE = 3;

	private static FusionSDK instance = null;

	/**
	 * Lazily creates the single instance; synchronized so two threads cannot each make one.
	 */
	public static synchronized FusionSDK getInstance() {
		if (instance == null) {
			instance = new FusionSDK();
		}
		return instance;
	}

	/**
	 * The params and listener are stored before the config is read, so they are already in place
	 * once the adapter starts reporting. Both failures here report platform 2 with code -1.
	 * Success is not reported here: the adapter's initSDK must report it, as
	 * BaseAdapter.afterInitSDK does.
	 */
	public void init(Activity activity, FsInitParams fsInitParams, FsListener fsListener) {
		FsLocalSaveHelper.getInstance().setFsInitParams(fsInitParams);
		FsLocalSaveHelper.getInstance().setFsListener(fsListener);
		PayManager.setActivity(activity);
		if (!FusionConfigHelper.getInstance().setSdkConfig(activity)) {
			fsListener.onInitFailed(2, -1, "SDK配置文件读取失败！");
			return;
		}
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter == null) {
			fsListener.onInitFailed(2, -1, "找不到渠道适配器：" + getSdkName());
			return;
		}
		adapter.initSDK(activity);
	}

	/**
	 * Only isShow is kept, as the showLoadingDialog flag in FsLocalSaveHelper.
	 */
	public void setLoginDialog(Activity activity, boolean isShow, int color) {
		FsLocalSaveHelper.getInstance().setShowLoadingDialog(isShow);
	}

	public String getSdkName() {
		return FusionConfigHelper.getInstance().getSdkName();
	}

	/**
	 * The platform name is stored before the adapter runs, because BaseAdapter's login callbacks
	 * read it back as the tag they report. Without an adapter nothing reaches the listener.
	 */
	public void login(Activity activity, String platformName) {
		FsLocalSaveHelper.getInstance().setLoginTag(platformName);
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter != null) {
			adapter.login(activity, platformName);
		}
	}

	public void logout(Activity activity) {
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter != null) {
			adapter.logout(activity);
		}
	}

	public void pay(Activity activity, FsPayParams payParams, GameRoleInfo roleInfo) {
		PayManager.pay(activity, payParams.getCpOrderId(), payParams, roleInfo);
	}

	/**
	 * Reports the role to the SDK server; a refusal is logged.
	 */
	public void submitGameRoleInfo(Activity activity, final GameRoleInfo roleInfo) {
		// The body is JsonUtil.apiJson's base for the init params plus every GameRoleInfo field. A
		// null string field is left out, because org.json's put drops the key for a null value.
		new ApiRequestCallback(activity, "提交中...") {
			@Override
			public ApiJsonResult getDataJson(FsInitParams fsInitParams) throws JSONException {
				JSONObject json = JsonUtil.apiJson(fsInitParams);
				json.put("data_type", roleInfo.getDataType());
				json.put("role_id", roleInfo.getRoleID());
				json.put("role_name", roleInfo.getRoleName());
				json.put("role_level", roleInfo.getRoleLevel());
				json.put("server_id", roleInfo.getServerID());
				json.put("server_name", roleInfo.getServerName());
				json.put("vip_level", roleInfo.getVipLevel());
				json.put("family_name", roleInfo.getFamilyName());
				json.put("create_role_time", roleInfo.getCreateRoleTime());
				json.put("levelup_time", roleInfo.getLevelupTime());
				json.put("coin_num", roleInfo.getCoinNum());
				return new ApiJsonResult("role_url", json.toString());
			}

			@Override
			public void onApiRequestCallback(int code, String msg, Map map) {
				// A code of 0 is the server's acceptance and needs no action; the game's listener
				// is never told either way.
				if (code != 0) {
					JyLog.e("submitGameRoleInfo refused: code=" + code + ", msg=" + msg);
				}
			}

			@Override
			public void onReconnect() {
				// Resends with the same request type, so the body is built again by getDataJson.
				send(REQUEST_ROLE);
			}
		}.send(REQUEST_ROLE);
	}

	public void showFloatView(Activity activity, boolean isShow) {
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter != null) {
			adapter.showFloatView(activity, isShow);
		}
	}

	/**
	 * False when no adapter could be made.
	 */
	public boolean isShowExitDialog() {
		IAdapter adapter = AdapterFactory.getAdapter();
		return adapter != null && adapter.isShowExitDialog();
	}

	public void exit(Activity activity) {
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter != null) {
			adapter.exit(activity);
		}
	}

	public void onResume(Activity activity) {
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter != null) {
			adapter.onResume(activity);
		}
	}

	public void onPause(Activity activity) {
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter != null) {
			adapter.onPause(activity);
		}
	}

	public void onStop(Activity activity) {
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter != null) {
			adapter.onStop(activity);
		}
	}

	public void onDestroy(Activity activity) {
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter != null) {
			adapter.onDestroy(activity);
		}
	}

	public void onStart(Activity activity) {
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter != null) {
			adapter.onStart(activity);
		}
	}

	public void onRestart(Activity activity) {
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter != null) {
			adapter.onRestart(activity);
		}
	}

	public void onNewIntent(Intent intent) {
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter != null) {
			adapter.onNewIntent(intent);
		}
	}

	public void onBackPressed() {
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter != null) {
			adapter.onBackPressed();
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter != null) {
			adapter.onSaveInstanceState(outState);
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		IAdapter adapter = AdapterFactory.getAdapter();
		if (adapter != null) {
			adapter.onActivityResult(activity, requestCode, resultCode, data);
		}
	}
}
