/*
 * Bridges the Baidu game SDK into the shared adapter flow. initSDK registers session and
 * float-window account listeners, builds settings from the configured app_id and app_key, the
 * debug flag and the screen orientation, and then initialises the SDK. Login, pay and exit call
 * the Baidu SDK and turn its result codes into the parent's afterXxx callbacks. The activity
 * lifecycle hooks forward to the ad page, analytics and SDK objects created in initSDK, so initSDK
 * must run before any lifecycle method.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SDKbaiduAdapter extends BaseAdapter {
	private ActivityAdPage mActivityAdPage;
	/**
	 * Uid from the last successful interactive login; login skips the login screen only while this
	 * equals BDGameSDK.getLoginUid().
	 */
	private String cur_uid = null;
	private ActivityAnalytics mActivityAnalytics;

	/*   ****************       sdk的生命周期均不相同，但是都会调用父adapter的几个生命周期处理方法       **********************   */

	@Override
	public void initSDK(final Activity activity) {
		mActivityAnalytics = new ActivityAnalytics(activity);
		mActivityAdPage = new ActivityAdPage(activity, new ActivityAdPage.Listener() {
			@Override
			public void onClose() {
				// 啟動遊戲時使用，請處理廣告視圖被關閉時想要使用的功能。
			}
		});
		// The session-invalid listener treats code 0 as a logout and ignores every other code.
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {

				if (resultCode == 0) {

					afterLogoutSDK();
				}
			}
		});

		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch (resultCode) {
					case 0 : // 登出
						afterLogoutSDK();
						break;
					// -20 and -21 are reported as login failures; any code besides 0, -20 and -21
					// is dropped.
					case -20 :
					case -21 :
						afterLoginSDKFailed(resultCode, resultDesc);
						break;
					default :
						break;
				}
			}
		});

		// 填写在百度开发者中心查询到的appid,appkey

		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();

		// Throws NumberFormatException when app_id is missing or not numeric, so BDGameSDK.init is
		// never reached.
		int appId = Integer.parseInt(getSdkParam("app_id"));
		String appKey = getSdkParam("app_key");
		mBDGameSDKSetting.setAppID(appId);
		mBDGameSDKSetting.setAppKey(appKey);

		if (isDebugMode()) {
			mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.DEBUG);

		} else {
			mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		}
		// Only exactly SCREEN_ORIENTATION_LANDSCAPE counts as landscape; sensor or reverse
		// landscape values fall through to portrait.
		setIsLandScape(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		if (isLandScape()) {
			mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
		} else {
			mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
		}
		BDGameSDK.init(activity, mBDGameSDKSetting ,new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// Codes other than -10 and 0 trigger neither callback, so the parent hears nothing
				// for them.
				switch (resultCode) {
					case -10 :
						afterInitSDKFailed(resultCode, resultDesc);

						break;
					case 0 :
						// 初始化成功
						afterInitSDK();

						BDGameSDK.getAnnouncementInfo(activity);

						break;
				}
			}

		});
	}

	@Override
	public void logout(Activity activity) {
		BDGameSDK.logout();
		afterLogoutSDK();
	}

	@Override
	public void pay(Activity activity, FsOrderInfo orderInfo,GameRoleInfo roleInfo, JSONObject jsPayArgs) {
		PayOrderInfo payOrderInfo = new PayOrderInfo();

		payOrderInfo.setCooperatorOrderSerial(orderInfo.getFsBillNo());
		payOrderInfo.setProductName(orderInfo.getGoodsName());

		// The price goes in cents through getPayMoneyLong, e.g. a payMoney of 6.5 is sent as 650.
		payOrderInfo.setTotalPriceCent(orderInfo.getPayMoneyLong());
		payOrderInfo.setRatio(1);
		payOrderInfo.setExtInfo(orderInfo.getCpExt());

		// 使用开发者自定义支付结果通知地址
		BDGameSDK.pay(payOrderInfo, orderInfo.getFsNotifyUrl(), new IResponse<PayOrderInfo>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
				// -30 to -32 report failure and 0 reports success; any other code reaches no
				// parent callback.
				switch (resultCode) {
					case -32 :
					case -31 :
					case -30 :
						afterPaySDKFailed(resultCode, resultDesc);
						break;
					case 0 : // 支付成功
						afterPaySDK();
						break;
					default :
						break;
				}

			}
		});
	}

	@Override
	public void exit(final Activity activity) {
		BDGameSDK.gameExit(activity, new OnGameExitListener() {
			@Override
			public void onGameExit() {
				afterExitSDK();
			}
		});
	}

	@Override
	public void login(final Activity activity, String platformName) {
		// cur_uid starts null, so the first call always goes through BDGameSDK.login. Later calls
		// skip the login UI while the SDK still holds the same uid, and they report the same
		// ApiLoginAccount shape as the success branch.
		if (cur_uid != null && cur_uid.equals(BDGameSDK.getLoginUid())) {
			final String uid = BDGameSDK.getLoginUid();
			final String token = BDGameSDK.getLoginAccessToken();

			BDGameSDK.showFloatView(activity);

			Map<String, String> kvDetail = new HashMap<String, String>();
			kvDetail.put("token", token);
			afterLoginSDK(new ApiLoginAccount(uid, kvDetail));
		} else {
			BDGameSDK.login(new IResponse<Void>() {
				@Override
				public void onResponse(int resultCode, String resultDesc, Void extraData) {
					switch (resultCode) {
						case 0 :
							// 成功
							final String uid = BDGameSDK.getLoginUid();
							final String token = BDGameSDK.getLoginAccessToken();
							// Remembered so the next login can take the fast path above.
							cur_uid = uid;
							BDGameSDK.showFloatView(activity);

							Map<String, String> kvDetail = new HashMap<String, String>();
							kvDetail.put("token", token);
							afterLoginSDK(new ApiLoginAccount(uid, kvDetail));
							break;
						default :
							afterLoginSDKFailed(resultCode, resultDesc);
					}
				}
			});
		}

	}

	@Override
	public void showFloatView(Activity activity, boolean isShow) {
		if (isShow) {
			BDGameSDK.showFloatView(activity);

		} else {
			BDGameSDK.closeFloatView(activity);
		}
	}

	@Override
	public boolean isShowExitDialog() {
		return true;
	}

	/**
	 * 下面四个方法存在于activity生命周期中
	 * 
	 */
	@Override
	public void onDestroy(Activity activity) {

		mActivityAdPage.onDestroy();
		super.onDestroy(activity);
	}

	@Override
	public void onResume(Activity activity) {
		// Parent hooks run first on resume but last on pause and destroy, wrapping the calls to
		// the SDK objects.
		super.onResume(activity);
		mActivityAdPage.onResume();
		mActivityAnalytics.onResume();
		BDGameSDK.onResume(activity);
	}

	@Override
	public void onPause(final Activity activity) {
		mActivityAdPage.onPause();
		mActivityAnalytics.onPause();
		BDGameSDK.onPause(activity);
		super.onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		// Only the ad page gets onStop; analytics and BDGameSDK receive no stop call here.
		mActivityAdPage.onStop();
		super.onStop(activity);
	}
}
