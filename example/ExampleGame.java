/*
 * Plays the game's side of the SDK against an SdkServer started on the config's login_url,
 * printing what the game is told. Init, login, role report, payment, float view and exit run in
 * that order, and each waits for the previous step's answer before the next call.
 */
import static com.oblelio.sdk.GameLog.await;

import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.sdk.EntranceSDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

/**
 * The game's part, as the Cocos2d-x/Lua host would play it: its calls into EntranceSDK in order,
 * printing what the game receives. Run: mvn -B test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	private static void received(String msg) {
		System.out.println("game received: " + msg);
	}

	@Test
	public void play() throws Exception {
		// The activity is built first because both the config load and EntranceSDK.init take it.
		Cocos2dxActivity activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
		// The config must be loaded before getSdkParam is asked for login_url, or the server would
		// be started without its URL.
		FusionConfigHelper.getInstance().setSdkConfig(activity);
		SdkServer.start(FusionConfigHelper.getInstance().getSdkParam("login_url"));
		try {
			EntranceSDK sdk = new EntranceSDK();
			sdk.init(activity);
			// Each await result is what the game is shown to receive, so the next SDK call only
			// starts after the previous one has answered.
			received(await("CallToGame", "onInit("));
			sdk.onResume();
			sdk.doLogin();
			received(await("CallToGame", "onLogin("));
			sdk.notifyAttrRoleInfo("1", "3", "S3", "hero", "r1", "12", "2", "100", "fam", "x#1700000000");
			// The role report has no answer to the game, so this polls roleReports: at most 500
			// rounds of 20 ms, about 10 seconds, then it goes on either way.
			for (int i = 0; i < 500 && SdkServer.roleReports.isEmpty(); i++) {
				Thread.sleep(20);
			}
			System.out.println("server received role report: " + SdkServer.roleReports);
			sdk.doPayment("3", "S3", "hero", "r1", "12", "2", "100", "fam", "order-1", "gold", "1", "60 gold", "65", "g60", "http://cp/notify", "a#b#2");
			received(await("CallToGame", "onPayment("));
			sdk.showFloat(true);
			sdk.doShowExitView();
			received(await("SDKCallLuaUtil", "call(exit"));
			sdk.onPause();
			sdk.onStop();
			sdk.onDestroy();
		} finally {
			// Stopping in finally frees the server even when an await or SDK call throws.
			SdkServer.stop();
		}
	}
}
