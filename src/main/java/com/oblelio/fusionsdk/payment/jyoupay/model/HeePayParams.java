/*
 * Heepay pay page URL and success URL; openPayPage counts a page starting with successUrl as paid.
 */
package com.oblelio.fusionsdk.payment.jyoupay.model;

/**
 * Heepay's WeChat pay page, and the page it reaches once paid.
 */
public class HeePayParams {
	public final String payUrl;
	public final String successUrl;

	public HeePayParams(String payUrl, String successUrl) {
		this.payUrl = payUrl;
		this.successUrl = successUrl;
	}
}
