/* Stand-in for WeChat's pay through SwiftPass (billing, not rebuilt): only what the SDK's pay page calls. */
package com.swiftpass.pay;

import android.app.Activity;
import android.util.Log;

public final class WXPay {
	public interface Callback {
		void onResult(boolean paid, String msg);
	}

	private static boolean paid = false;

	/** A test's own call: pay answers paid; unpaid otherwise. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void pay(Activity activity, String payXml, Callback callback) {
		Log.i("WXPay", "pay " + payXml);
		callback.onResult(paid, paid ? "paid" : "unpaid");
	}
}
