/*
 * Yeepay pay page URL and success URL, compared the same way as Heepay's.
 */
package com.oblelio.fusionsdk.payment.jyoupay.model;

/**
 * Yeepay's pay page, and the page it reaches once paid.
 */
public class YeePayParams {
	public final String payUrl;
	public final String successUrl;

	public YeePayParams(String payUrl, String successUrl) {
		this.payUrl = payUrl;
		this.successUrl = successUrl;
	}
}
