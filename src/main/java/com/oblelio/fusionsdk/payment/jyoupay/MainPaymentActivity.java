/*
 * Pay page showing one button for each pay channel whose data arrived as Intent extras. Alipay is
 * signed here and paid in a background thread. The two web channels open a WebView and count as
 * paid once a success URL starts to load. WeChat goes through WXPay after checking that WeChat is
 * installed. Every path ends in payFinished, which tells the game's listener once and closes the
 * page.
 */
package com.oblelio.fusionsdk.payment.jyoupay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.payment.PayManager;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.swiftpass.pay.WXPay;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;

/**
 * The SDK's own pay page (pay type 1): a button for each channel whose extras arrived.
 */
public class MainPaymentActivity extends Activity {
	/**
	 * Set by the first payFinished so that later results, such as a back press after success, are
	 * dropped.
	 */
	private boolean finished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Only the key's presence is checked here; its content is used once Alipay is tapped.
		if (intent.hasExtra("myPrivateKey")) {
			addButton(layout, "支付宝", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alipay();
				}
			});
		}
		if (intent.hasExtra("myYeePayUrl")) {
			addButton(layout, "易宝支付", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openPayPage(intent.getStringExtra("myYeePayUrl"), intent.getStringExtra("myYeePaySuccessUrl"));
				}
			});
		}
		// The weixinPayType extra picks the WeChat route: matching swiftpassType needs
		// swiftPassWXPayParams, otherwise heePayUrl is used. At most one WeChat button appears.
		// With no usable extras the page is empty, and only a back press ends it.
		if (PayManager.swiftpassType.equals(intent.getStringExtra("weixinPayType"))) {
			if (intent.hasExtra("swiftPassWXPayParams")) {
				addButton(layout, "微信支付", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						swiftpass();
					}
				});
			}
		} else if (intent.hasExtra("heePayUrl")) {
			addButton(layout, "微信支付", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openPayPage(intent.getStringExtra("heePayUrl"), intent.getStringExtra("heePaySuccessUrl"));
				}
			});
		}
		setContentView(layout);
	}

	private void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		layout.addView(button);
	}

	/**
	 * Yeepay and Heepay: paid once their page reaches the success URL.
	 */
	private void openPayPage(String payUrl, final String successUrl) {
		// The WebView replaces the button list, so the user cannot switch channels afterwards.
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (url.startsWith(successUrl)) {
					payFinished(true, "");
				}
			}
		});
		setContentView(webView);
		webView.loadUrl(payUrl);
	}

	/**
	 * Signs the order with myPrivateKey and hands it to the Alipay app, off the UI thread.
	 */
	private void alipay() {
		Intent intent = getIntent();
		// Every value is wrapped in double quotes, and the signature covers these exact bytes, so
		// any change to the order text must be made before signing.
		String order = "partner=\"" + intent.getStringExtra("partner") + "\"&seller_id=\"" + intent.getStringExtra("sellerID")
				+ "\"&out_trade_no=\"" + intent.getStringExtra("outTradeNo") + "\"&subject=\"" + intent.getStringExtra("subject")
				+ "\"&body=\"" + intent.getStringExtra("body") + "\"&total_fee=\"" + intent.getStringExtra("rmb")
				+ "\"&notify_url=\"" + intent.getStringExtra("notifyUrl") + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
		final String payInfo;
		try {
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(intent.getStringExtra("myPrivateKey"), Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(order.getBytes("UTF-8"));
			// Base64 without line breaks, then URL-encoded, because Base64 can contain + / and =.
			String sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
			payInfo = order + "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&sign_type=\"RSA\"";
		} catch (Exception e) {
			JyLog.e("alipay sign error:" + e, e);
			// A signing error ends the payment at once, reported as a platform 1 failure.
			payFinished(false, "支付宝签名失败");
			return;
		}
		// payV2 blocks until the Alipay flow returns, so it runs off the UI thread. The result
		// goes back to the UI thread because payFinished touches the listener and calls finish.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Map<String, String> result = new PayTask(MainPaymentActivity.this).payV2(payInfo, true);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only a resultStatus of "9000" counts as paid; every other status is a
						// failure carrying memo as its message.
						payFinished("9000".equals(result.get("resultStatus")), result.get("memo"));
					}
				});
			}
		}).start();
	}

	/**
	 * WeChat through SwiftPass, once WeChat is found installed.
	 */
	private void swiftpass() {
		try {
			// getPackageInfo throws when WeChat is missing. Then only a tip is shown and no result
			// is reported, so the page stays open.
			getPackageManager().getPackageInfo(PayManager.wechatPackageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			JyUtil.showTip(this, "请先安装微信");
			return;
		}
		WXPay.pay(this, getIntent().getStringExtra("swiftPassWXPayParams"), new WXPay.Callback() {
			@Override
			public void onResult(boolean paid, String msg) {
				payFinished(paid, msg);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// super is not called; the page closes through payFinished, which reports a cancel as a
		// failure.
		payFinished(false, "支付已取消");
	}

	/**
	 * Reports once: success, or a platform 1 failure with code -1, then closes the page.
	 */
	private void payFinished(boolean paid, String msg) {
		if (finished) {
			return;
		}
		finished = true;
		FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
		if (paid) {
			fsListener.onPaySuccess();
		} else {
			fsListener.onPayFailed(1, -1, msg);
		}
		finish();
	}
}
