package com.oblelio.sdk;

import static com.oblelio.sdk.GameLog.await;
import static com.oblelio.sdk.GameLog.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.baidu.gamesdk.BDGameSDK;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.payment.jyoupay.MainPaymentActivity;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

/** The game's calls into EntranceSDK, on the stand-ins in stubs/ and the SDK server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EntranceSDKTest {
	private Cocos2dxActivity activity;
	private EntranceSDK sdk;

	@Before
	public void initGame() throws Exception {
		activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
		ShadowLog.clear();
		sdk = new EntranceSDK();
		sdk.init(activity);
		SdkServer.start(FusionConfigHelper.getInstance().getSdkParam("login_url"));
	}

	@After
	public void stopServer() {
		sdk.doLoginout();
		SdkServer.stop();
	}

	private void pay(String point, String cpInfo) {
		sdk.doPayment("3", "S3", "hero", "r1", "12", "2", "100", "fam", "order-1", "gold", "1", "60 gold", point, "g60", "http://cp/notify", cpInfo);
	}

	@Test
	public void initReadsTheConfigAndInitsBaidu() {
		assertEquals(Arrays.asList("onInit(0, )"), messages("CallToGame"));
		assertTrue(messages("BDGameSDK").contains("init appId=8888888, domain=DEBUG, orientation=PORTRAIT"));
	}

	@Test
	public void loginIsCheckedByTheServerAndLogoutReachesTheGame() throws Exception {
		sdk.doLogin();
		String uid = BDGameSDK.getLoginUid();
		String login = await("CallToGame", "onLogin(");
		assertTrue(login, login.matches("onLogin\\(0, baidu_" + uid + "#[0-9a-f]{32}#" + uid + "\\|1\\.0\\.3#\\)"));

		ShadowLog.clear();
		sdk.doLogin();
		assertEquals(login, await("CallToGame", "onLogin("));
		assertFalse(messages("BDGameSDK").contains("login uid=" + uid));

		sdk.doLoginout();
		assertEquals("onLoginout(0, )", await("CallToGame", "onLoginout("));
		assertTrue(messages("BDGameSDK").contains("logout"));
	}

	@Test
	public void loginRefusedByTheServerReachesTheGame() throws Exception {
		BDGameSDK.setNextLogin("42", "");
		sdk.doLogin();
		assertEquals("onLogin(-1, uid or token is empty)", await("CallToGame", "onLogin("));
	}

	@Test
	public void channelPayGoesFromTheServerOrderToBaidu() throws Exception {
		pay("65", "a#b#2");
		assertEquals("onPayment(-1, unpaid)", await("CallToGame", "onPayment("));
		String order = await("BDGameSDK", "pay ");
		assertTrue(order, order.matches("pay order=FS\\d+, product=gold, cents=650, ratio=1, ext=a#b#2, notify=http://127\\.0\\.0\\.1:18765/notify"));

		ShadowLog.clear();
		pay("11.5", "a#b#2");
		assertTrue(await("BDGameSDK", "pay ").contains(", cents=115, "));

		ShadowLog.clear();
		BDGameSDK.setPaid(true);
		try {
			pay("65", "a#b#2");
			assertEquals("onPayment(0, )", await("CallToGame", "onPayment("));
		} finally {
			BDGameSDK.setPaid(false);
		}
	}

	@Test
	public void payRefusedOrUnreachedServerReachesTheGame() throws Exception {
		pay("0", "a#b#2");
		assertEquals("onPayment(-1, bad money or goods id)", await("CallToGame", "onPayment("));

		ShadowLog.clear();
		SdkServer.stop();
		pay("65", "a#b#2");
		assertTrue(await("CallToGame", "onPayment(").startsWith("onPayment(-1, "));
		assertFalse(messages("BDGameSDK").toString().contains("pay "));
	}

	private MainPaymentActivity openPayPage() throws Exception {
		pay("65", "a#b#1");
		Intent intent = null;
		for (int i = 0; i < 500 && intent == null; i++) {
			ShadowLooper.idleMainLooper();
			intent = shadowOf(activity).getNextStartedActivity();
			Thread.sleep(20);
		}
		return Robolectric.buildActivity(MainPaymentActivity.class, intent).setup().get();
	}

	private static void click(MainPaymentActivity page, String text) {
		ViewGroup buttons = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			if (((Button) buttons.getChildAt(i)).getText().toString().equals(text)) {
				buttons.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	@Test
	public void payPageYeepayReachingItsSuccessUrlPays() throws Exception {
		MainPaymentActivity page = openPayPage();
		click(page, "易宝支付");
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		String payUrl = shadowOf(web).getLastLoadedUrl();
		assertTrue(payUrl, payUrl.matches("http://127\\.0\\.0\\.1:18765/yeepay/FS\\d+"));
		shadowOf(web).getWebViewClient().onPageStarted(web, payUrl, null);
		assertTrue(messages("CallToGame").toString().indexOf("onPayment") < 0);
		shadowOf(web).getWebViewClient().onPageStarted(web, payUrl + "/success", null);
		assertEquals("onPayment(0, )", await("CallToGame", "onPayment("));
		assertTrue(page.isFinishing());
	}

	@Test
	public void payPageAlipaySignsTheOrderAndUnpaidFails() throws Exception {
		MainPaymentActivity page = openPayPage();
		click(page, "支付宝");
		assertEquals("onPayment(-1, unpaid)", await("CallToGame", "onPayment("));
		assertTrue(await("PayTask", "payV2 ").matches("payV2 partner=.*&total_fee=\"6.5\".*&sign=\"[^\"]+\"&sign_type=\"RSA\""));
		assertTrue(page.isFinishing());
	}

	@Test
	public void payPageLeftWithBackFails() throws Exception {
		MainPaymentActivity page = openPayPage();
		page.onBackPressed();
		assertEquals("onPayment(-1, 支付已取消)", await("CallToGame", "onPayment("));
		assertTrue(page.isFinishing());
	}

	@Test
	public void payPageWechatThroughSwiftpassNeedsWechatInstalled() throws Exception {
		MainPaymentActivity page = openPayPage();
		click(page, "微信支付");
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());

		android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(page.getPackageManager()).installPackage(wechat);
		click(page, "微信支付");
		assertEquals("onPayment(-1, unpaid)", await("CallToGame", "onPayment("));
		assertTrue(await("WXPay", "pay ").startsWith("pay <xml><out_trade_no>FS"));
	}

	@Test
	public void roleReportReachesTheServerWithTheMappedDataType() throws Exception {
		SdkServer.roleReports.clear();
		sdk.notifyAttrRoleInfo("5", "3", "S3", "hero", "r1", "12", "2", "100", "fam", "x#1700000000");
		for (int i = 0; i < 500 && SdkServer.roleReports.isEmpty(); i++) {
			Thread.sleep(20);
		}
		JSONObject report = SdkServer.roleReports.get(0);
		assertEquals(2, report.getInt("data_type"));
		assertEquals("r1", report.getString("role_id"));
		assertEquals(12, report.getInt("role_level"));
		assertEquals(1700000000L, report.getLong("create_role_time"));
		assertTrue(report.getLong("levelup_time") > 1700000000L);
		assertEquals(10086, report.getInt("fs_app_id"));
		assertEquals("baidu", report.getString("sdk_name"));

		sdk.notifyAttrRoleInfo("1", "3", "S3", "hero", "", "12", "2", "100", "fam", "x#1700000000");
		assertTrue(await("FusionSDK", "submitGameRoleInfo refused").endsWith("msg=role id is empty"));
		assertEquals(1, SdkServer.roleReports.size());
	}

	@Test
	public void floatViewIsShownAndHidden() {
		sdk.showFloat(true);
		sdk.showFloat(false);
		assertTrue(messages("BDGameSDK").containsAll(Arrays.asList("showFloatView", "closeFloatView")));
	}

	@Test
	public void exitViewTellsTheGameToExit() {
		sdk.doShowExitView();
		assertTrue(messages("BDGameSDK").contains("gameExit"));
		assertEquals(Arrays.asList("call(exit, 0, )"), messages("SDKCallLuaUtil"));
	}

	@Test
	public void lifecycleReachesTheAdPageAnalyticsAndBaidu() {
		ShadowLog.clear();
		sdk.onResume();
		sdk.onPause();
		sdk.onStop();
		sdk.onDestroy();
		assertEquals(Arrays.asList("ActivityAdPage.onResume", "ActivityAnalytics.onResume", "onResume", "ActivityAdPage.onPause", "ActivityAnalytics.onPause", "onPause", "ActivityAdPage.onStop", "ActivityAdPage.onDestroy"), messages("BDGameSDK"));
	}
}
