/*
 * Callback for resending a request after a network error; ApiRequestCallback subclasses implement
 * it by sending again.
 */
package com.oblelio.fusionsdk.inf;

public interface ApiNetworkErrCallback {
	void onReconnect();
}
