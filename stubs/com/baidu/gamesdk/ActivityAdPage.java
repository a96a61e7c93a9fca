/* Stand-in for Baidu's game SDK (a sign-in and billing service, not rebuilt): only the members SDKbaiduAdapter calls, each logged under the tag "BDGameSDK". */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

public class ActivityAdPage {
	public interface Listener {
		void onClose();
	}

	public ActivityAdPage(Activity activity, Listener listener) {
	}

	public void onResume() {
		Log.i("BDGameSDK", "ActivityAdPage.onResume");
	}

	public void onPause() {
		Log.i("BDGameSDK", "ActivityAdPage.onPause");
	}

	public void onStop() {
		Log.i("BDGameSDK", "ActivityAdPage.onStop");
	}

	public void onDestroy() {
		Log.i("BDGameSDK", "ActivityAdPage.onDestroy");
	}
}
