/*
 * Static entry point for payment. pay() reads pay tokens from the current adapter, using an empty
 * string when there is none, and asks PayRouter to request the order with a PayRequestCallback
 * that carries the activity, params and role. setActivity must be called beforehand, because a
 * payType 1 reply launches from the static activity.
 */
package com.oblelio.fusionsdk.payment;

import android.app.Activity;

import com.oblelio.fusionsdk.adapter.AdapterFactory;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.request.PayRouter;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

/**
 * 调用支付的管理者
 */
public final class PayManager {

	/**
	 * Compared against each paydata item's "paytype" in PayRequestCallback.
	 */
	static String alipayType = "alipay";
	static String yeepayType = "yeepay";
	static String heepayType = "weixinheepay";
	public static String swiftpassType = "weixinswiftpass";

	public static Activity activity = null;

	public static String wechatPackageName = "com.tencent.mm";

	public static void setActivity(Activity activity) {
		PayManager.activity = activity;
	}

	public static void pay(Activity activity, String billno, FsPayParams payParams, GameRoleInfo roleInfo) {
		IAdapter adapter = AdapterFactory.getAdapter();
		String payTokens = "";
		if (adapter != null) {
			payTokens = adapter.getPayTokens();
		}
		PayRouter.getInstance().requestPay(activity, billno, payParams, roleInfo, payTokens, new PayRequestCallback(activity, payParams, roleInfo));
	}

}
