/*
 * Builds the order request from the init params, pay params, role and pay tokens, and sends it to
 * pay_url through WorkThread. The HTTP answer arrives on WorkHandler's thread, so it is moved to
 * the activity's UI thread before the game's code sees it. Only a JSON answer with an Integer
 * "code" reaches the callback; everything else becomes a platform 2 pay failure.
 */
package com.oblelio.fusionsdk.request;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.inf.ApiPayRequestCallback;
import com.oblelio.fusionsdk.inf.JyRequestCallback;
import com.oblelio.fusionsdk.util.JsonUtil;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the SDK server for the order and hands its answer to the pay callback on the UI thread.
 */
public final class PayRouter {
	/**
	 * Request type WorkHandler passes back in the callback.
	 */
	static final int REQUEST_PAY = 2;

	private static PayRouter instance = null;

	public static synchronized PayRouter getInstance() {
		if (instance == null) {
			instance = new PayRouter();
		}
		return instance;
	}

	public void requestPay(final Activity activity, String billno, FsPayParams payParams, GameRoleInfo roleInfo, String payTokens, final ApiPayRequestCallback callback) {
		try {
			JSONObject json = JsonUtil.apiJson(FsLocalSaveHelper.getInstance().getFsInitParams());
			// billno is the order number FusionSDK.pay takes from the game's cpOrderId.
			json.put("billno", billno);
			json.put("pay_money", payParams.getPayMoney());
			json.put("pay_type", payParams.getPayType());
			json.put("goods_id", payParams.getGoodsId());
			json.put("goods_name", payParams.getGoodsName());
			json.put("goods_desc", payParams.getGoodsDesc());
			json.put("cp_notify_url", payParams.getCpNotifyUrl());
			json.put("cp_ext", payParams.getCpExt());
			json.put("role_id", roleInfo.getRoleID());
			json.put("role_name", roleInfo.getRoleName());
			json.put("server_id", roleInfo.getServerID());
			json.put("pay_tokens", payTokens);
			WorkThread.getInstance().sendRequest(activity, "pay_url", json.toString(), new JyRequestCallback() {
				@Override
				public boolean onRequestCallback(int requestType, final boolean success, final String result) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// HTTP failures never parse. A 200 body that does not parse, or whose
							// code is not an Integer, also fails. For example, a code of "0" sent
							// as a string is a failure.
							Map map = success ? JsonUtil.jsonToMap(result) : null;
							if (map != null && map.get("code") instanceof Integer) {
								callback.onPayRequestCallback(map);
							} else {
								JyLog.e("pay request failed:" + result);
								// The raw result goes into the message, such as "HTTP 500 ..." or
								// an exception's text from WorkHandler.
								FsLocalSaveHelper.getInstance().getFsListener().onPayFailed(2, -1, "下单失败：" + result);
							}
						}
					});
					return false;
				}
			}, REQUEST_PAY);
		} catch (JSONException e) {
			// Only body building can throw here; the failure is reported at once, on the caller's
			// thread.
			JyLog.e("requestPay error:" + e.getMessage(), e);
			FsLocalSaveHelper.getInstance().getFsListener().onPayFailed(2, -1, e.getMessage());
		}
	}
}
