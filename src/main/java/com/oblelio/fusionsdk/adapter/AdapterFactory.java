/*
 * Creates the channel adapter by reflection, once, and caches it in a static field. For an
 * sdk_name of "Demo" the class looked up is com.oblelio.fusionsdk.adapter.SDKDemoAdapter. When
 * that class cannot be loaded or made, the error is logged and null is returned, so the next call
 * tries again.
 */
package com.oblelio.fusionsdk.adapter;

import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.JyLog;

/**
 * Makes, once, the adapter named "SDK" + the config's sdk_name + "Adapter" in this package.
 */
public final class AdapterFactory {
	private static IAdapter adapter = null;

	public static synchronized IAdapter getAdapter() {
		if (adapter == null) {
			String className = "com.oblelio.fusionsdk.adapter.SDK" + FusionConfigHelper.getInstance().getSdkName() + "Adapter";
			try {
				adapter = (IAdapter) Class.forName(className).newInstance();
			} catch (Exception e) {
				JyLog.e("no adapter " + className + ": " + e, e);
			}
		}
		return adapter;
	}
}
