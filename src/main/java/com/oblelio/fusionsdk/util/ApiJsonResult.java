package com.oblelio.fusionsdk.util;

/**
 * What an API request sends: its body and the config key of its URL.
 */
public final class ApiJsonResult {
	public final String urlKey;
	public final String body;

	public ApiJsonResult(String urlKey, String body) {
		this.urlKey = urlKey;
		this.body = body;
	}
}
