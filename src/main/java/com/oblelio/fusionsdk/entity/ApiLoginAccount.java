/*
 * Holds the channel SDK's login result until BaseAdapter.afterLoginSDK sends it to the SDK server.
 */
package com.oblelio.fusionsdk.entity;

import java.util.Map;

/**
 * The channel SDK's login result: its uid and the details (such as the token) that the SDK server checks.
 */
public class ApiLoginAccount {
	private final String uid;
	/**
	 * afterLoginSDK reads only the "token" entry.
	 */
	private final Map<String, String> kvDetail;

	public ApiLoginAccount(String uid, Map<String, String> kvDetail) {
		this.uid = uid;
		this.kvDetail = kvDetail;
	}

	public String getUid() {
		return uid;
	}

	public Map<String, String> getKvDetail() {
		return kvDetail;
	}
}
