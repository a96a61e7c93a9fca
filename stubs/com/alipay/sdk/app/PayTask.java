/* Stand-in for the Alipay app's pay (billing, not rebuilt): only what the SDK's pay page calls. */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	private static boolean paid = false;

	public PayTask(Activity activity) {
	}

	/** A test's own call: pay answers paid; unpaid otherwise. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** resultStatus is "9000" when paid; an order that is not signed is refused with "4000". */
	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		Log.i("PayTask", "payV2 " + orderInfo);
		Map<String, String> result = new HashMap<String, String>();
		if (!orderInfo.contains("&sign=\"")) {
			result.put("resultStatus", "4000");
			result.put("memo", "order not signed");
		} else {
			result.put("resultStatus", paid ? "9000" : "6001");
			result.put("memo", paid ? "paid" : "unpaid");
		}
		return result;
	}
}
