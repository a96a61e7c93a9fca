package com.oblelio.sdk;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** What the game and the stand-ins logged, read while the main looper runs. */
public final class GameLog {
	public static List<String> messages(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Runs the main looper until a message under tag starts with prefix, for 10 s at most. */
	public static String await(String tag, String prefix) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			for (String msg : messages(tag)) {
				if (msg.startsWith(prefix)) {
					return msg;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("nothing logged under " + tag + " starts with " + prefix + ": " + messages(tag));
	}
}
