/*
 * Turns the server's pay reply map into a payment launch. A non-zero code or an unusable payload
 * reports failure through the FsListener with type 2. Otherwise pay_args is read either as a JSON
 * object or as AES text that is decrypted. For payType 1, per-channel parameters are collected
 * into an Intent for MainPaymentActivity; every other payType builds an FsOrderInfo and passes it
 * to the current adapter's pay. The activity, pay params and role info are fixed per request by
 * PayManager.pay.
 */
package com.oblelio.fusionsdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.oblelio.fusionsdk.adapter.AdapterFactory;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.inf.ApiPayRequestCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.payment.jyoupay.MainPaymentActivity;
import com.oblelio.fusionsdk.payment.jyoupay.model.AlipayParams;
import com.oblelio.fusionsdk.payment.jyoupay.model.HeePayParams;
import com.oblelio.fusionsdk.payment.jyoupay.model.SwiftpassParams;
import com.oblelio.fusionsdk.payment.jyoupay.model.YeePayParams;
import com.oblelio.fusionsdk.util.AesCipher;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per pay request; its fields are set once and never change.
 */
final class PayRequestCallback implements ApiPayRequestCallback {

	final Activity activity;
	final FsPayParams payParams;
	final GameRoleInfo roleInfo;

	PayRequestCallback(Activity activity, FsPayParams payParams, GameRoleInfo roleInfo) {
		this.activity = activity;
		this.payParams = payParams;
		this.roleInfo = roleInfo;
	}

	@Override
	public final void onPayRequestCallback(Map map) {
		// A null map ends the call with no listener callback.
		if (map != null) {
			// "code" and "pay_type" must be present as Integers, or the casts and unboxing throw.
			int code = (Integer) map.get("code");
			if (code == 0) {
				int payType = (Integer) map.get("pay_type");
				String payArgsText;
				String encType = (String) map.get("enc_type");
				String fsBillNo = (String) map.get("fs_bill_no");
				// Any enc_type other than exactly "AES", including null or empty, means pay_args
				// is already a JSONObject. With "AES", pay_args is a cipher string that is
				// decrypted to JSON text.
				if (TextUtils.isEmpty(encType) || !encType.equals("AES")) {
					JSONObject payArgsObj = (JSONObject) map.get("pay_args");
					payArgsText = payArgsObj.toString();
				} else {
					String text = (String) map.get("pay_args");
					payArgsText = AesCipher.decryptAes("YOUR_AES_KEY_16B", text);
				}
				IAdapter adapter;
				try {
					// An empty payArgsText reports failure with type 2 and the reply's code, which
					// is 0 on this path.
					if (TextUtils.isEmpty(payArgsText)) {
						JyLog.e("onPayRequestCallback,api error,payArgs is empty");

						FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
						if (fsListener != null) {
							fsListener.onPayFailed(2, code, "充值API参数不能为空！");
						} else {
							JyLog.e("afterPaySDKFailed，未设置SDK支付监听器,无法回调支付结果");
						}

					} else {
						JSONObject payArgs = new JSONObject(payArgsText);
						if (1 == payType) {

							AlipayParams alipayParams = null;
							YeePayParams yeepayParams = null;
							HeePayParams heepayParams = null;
							SwiftpassParams swiftpassParams = null;
							// Items are matched on "paytype" alone. A later item of the same type
							// overwrites an earlier one, and unknown types are ignored.
							JSONArray paydata = payArgs.optJSONArray("paydata");
							if (paydata != null) {
								for (int k = 0; k < paydata.length(); k++) {
									JSONObject payItem = paydata.optJSONObject(k);
									String itemPayType = payItem.optString("paytype");
									if (itemPayType.equals(PayManager.alipayType)) {
										String subject = payItem.optString("subject");
										String body = payItem.optString("body");
										String rmb = payItem.optString("rmb");
										String notifyUrl = payItem.optString("notifyurl");
										String outTradeNo = payItem.optString("outtradeNo");
										String partner = payItem.optString("partner");
										String sellerId = payItem.optString("sellerid");
										String myPrivateKey = payItem.optString("myprivateKey");
										alipayParams = new AlipayParams(subject, body, rmb, notifyUrl, outTradeNo, partner, sellerId, myPrivateKey);
									}
									if (itemPayType.equals(PayManager.yeepayType)) {
										String yeePayUrl = payItem.optString("yeepayurl");
										String yeePaySuccessUrl = payItem.optString("yeepaysuccessurl");
										yeepayParams = new YeePayParams(yeePayUrl, yeePaySuccessUrl);
									}
									if (itemPayType.equals(PayManager.heepayType)) {
										String heePayUrl = payItem.optString("heepayUrl");
										String heePaySuccessUrl = payItem.optString("heepaysuccessUrl");
										heepayParams = new HeePayParams(heePayUrl, heePaySuccessUrl);
									}
									if (itemPayType.equals(PayManager.swiftpassType)) {
										String swiftpassPayXml = payItem.optString("swiftpassPayXml");
										swiftpassParams = new SwiftpassParams(swiftpassPayXml);
									}
								}
							}
							String weixinPayType = payArgs.optString("weixinPayType");
							// Extras are added only for channels found in paydata. A missing or
							// empty array still starts the activity, just without channel extras.
							Intent payIntent = new Intent();
							if (alipayParams != null) {
								payIntent.putExtra("subject", alipayParams.subject);
								payIntent.putExtra("body", alipayParams.body);
								payIntent.putExtra("rmb", alipayParams.rmb);
								payIntent.putExtra("notifyUrl", alipayParams.notifyUrl);
								payIntent.putExtra("outTradeNo", alipayParams.outTradeNo);
								payIntent.putExtra("partner", alipayParams.partner);
								payIntent.putExtra("sellerID", alipayParams.sellerId);
								payIntent.putExtra("myPrivateKey", alipayParams.privateKey);
							}

							if (yeepayParams != null) {
								payIntent.putExtra("myYeePayUrl", yeepayParams.payUrl);
								payIntent.putExtra("myYeePaySuccessUrl", yeepayParams.successUrl);
							}
							if (heepayParams != null) {
								payIntent.putExtra("heePayUrl", heepayParams.payUrl);
								payIntent.putExtra("heePaySuccessUrl", heepayParams.successUrl);
							}
							if (swiftpassParams != null) {
								payIntent.putExtra("swiftPassWXPayParams", swiftpassParams.payXml);
							}

							// Left out when empty, so the payment activity sees the key absent
							// rather than blank.
							if (!TextUtils.isEmpty(weixinPayType)) {
								payIntent.putExtra("weixinPayType", weixinPayType);
							}
							// Uses the static PayManager.activity rather than this.activity, so
							// setActivity must already have run.
							payIntent.setClass(PayManager.activity, MainPaymentActivity.class);
							PayManager.activity.startActivity(payIntent);
						} else if (3 == payType) {
							JyLog.i("pay4Adapter");
							adapter = AdapterFactory.getAdapter();
							// With no adapter, nothing happens and no failure is reported.
							if (adapter != null) {
								String fsNotifyUrl = payArgs.optString("fs_notify_url");
								JyLog.i("fsNotifyUrl=" + fsNotifyUrl);
								JyLog.i("fsBillNo=" + fsBillNo);
								String fsGoodsId = payArgs.optString("fs_goods_id");
								String sdkGoodsId = payParams.getGoodsId();
								// The server's fs_goods_id wins; an empty one falls back to the
								// caller's goods id. For example, "" with getGoodsId() "g1" gives
								// "g1".
								if (fsGoodsId == null || fsGoodsId.length() <= 0) {
									fsGoodsId = sdkGoodsId;
								}
								// Money, name and description come from the caller's params, while
								// the bill number and notify URL come from the server reply.
								FsOrderInfo orderInfo = new FsOrderInfo(payParams.getPayMoney(), payParams.getGoodsName(), payParams.getGoodsDesc(), fsGoodsId, fsBillNo, fsNotifyUrl);
								orderInfo.setCpExt(payParams.getCpExt());
								orderInfo.setIsSandbox(payParams.getIsSandbox());
								orderInfo.setExchangeGoldRate(payParams.getExchangeGoldRate());
								orderInfo.setGoodsCount(payParams.getGoodsCount());
								// The whole payArgs object is passed along with the built order.
								adapter.pay(activity, orderInfo, roleInfo, payArgs);
							}
						} else {
							// Reached for any payType other than 1 or 3.
							JyLog.i("pay4Adapter");
							adapter = AdapterFactory.getAdapter();
							if (adapter != null) {
								String fsNotifyUrl = payArgs.optString("fs_notify_url");
								JyLog.i("fsNotifyUrl=" + fsNotifyUrl);
								JyLog.i("fsBillNo=" + fsBillNo);
								String fsGoodsId = payArgs.optString("fs_goods_id");
								String sdkGoodsId = payParams.getGoodsId();
								if (fsGoodsId == null || fsGoodsId.length() <= 0) {
									fsGoodsId = sdkGoodsId;
								}

								FsOrderInfo orderInfo = new FsOrderInfo(payParams.getPayMoney(), payParams.getGoodsName(), payParams.getGoodsDesc(), fsGoodsId, fsBillNo, fsNotifyUrl);
								orderInfo.setCpExt(payParams.getCpExt());
								orderInfo.setIsSandbox(payParams.getIsSandbox());
								orderInfo.setExchangeGoldRate(payParams.getExchangeGoldRate());
								orderInfo.setGoodsCount(payParams.getGoodsCount());
								adapter.pay(activity, orderInfo, roleInfo, payArgs);
							}
						}
					}
				} catch (JSONException e) {
					// A malformed payArgsText, or a JSON failure while reading it, reports failure
					// with type 2 and the exception message.
					JyLog.e("fusionSdkPay exception=" + e.getMessage(), e);
					FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
					if (fsListener != null) {
						fsListener.onPayFailed(2, code, e.getMessage());
					} else {
						JyLog.e("afterPaySDKFailed，未设置SDK支付监听器,无法回调支付结果");
					}
				}
			} else {
				// A non-zero code reports failure with the server's "msg" as the text.
				FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
				if (fsListener != null) {
					fsListener.onPayFailed(2, code, (String) map.get("msg"));
				} else {
					JyLog.e("afterPaySDKFailed，未设置SDK支付监听器,无法回调支付结果");
				}
			}
		}
	}
}
