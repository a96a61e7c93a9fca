/* Stand-in for Baidu's game SDK (a sign-in and billing service, not rebuilt): only the members SDKbaiduAdapter calls, each logged under the tag "BDGameSDK". */
package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

public class ActivityAnalytics {
	public ActivityAnalytics(Activity activity) {
	}

	public void onResume() {
		Log.i("BDGameSDK", "ActivityAnalytics.onResume");
	}

	public void onPause() {
		Log.i("BDGameSDK", "ActivityAnalytics.onPause");
	}
}
