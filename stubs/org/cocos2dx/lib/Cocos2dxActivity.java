/* Stand-in for the game host (Cocos2d-x/Lua), which is not part of this project: only the members the SDK layer calls. */
package org.cocos2dx.lib;

import android.app.Activity;

/** The game's Activity; the channel id it would read from its meta-data is the key it is asked for. */
public class Cocos2dxActivity extends Activity {
	public static String getChannelID(String key) {
		return key;
	}
}
