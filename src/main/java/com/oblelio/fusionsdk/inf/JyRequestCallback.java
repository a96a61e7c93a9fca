/*
 * Gets a raw HTTP result from WorkHandler: the request type, whether the status was 200, and the
 * body or error text.
 */
package com.oblelio.fusionsdk.inf;

public interface JyRequestCallback {
	boolean onRequestCallback(int requestType, boolean success, String result);
}
