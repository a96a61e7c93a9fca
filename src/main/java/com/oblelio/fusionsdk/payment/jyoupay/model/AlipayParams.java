/*
 * Alipay order fields as strings, with the signing key stored beside them.
 */
package com.oblelio.fusionsdk.payment.jyoupay.model;

/**
 * Alipay's order, as the SDK server gives it.
 */
public class AlipayParams {
	public final String subject;
	public final String body;
	/**
	 * Kept as text, not a number.
	 */
	public final String rmb;
	public final String notifyUrl;
	public final String outTradeNo;
	public final String partner;
	public final String sellerId;
	public final String privateKey; // RSA, PKCS#8 in base64

	public AlipayParams(String subject, String body, String rmb, String notifyUrl, String outTradeNo, String partner, String sellerId, String privateKey) {
		this.subject = subject;
		this.body = body;
		this.rmb = rmb;
		this.notifyUrl = notifyUrl;
		this.outTradeNo = outTradeNo;
		this.partner = partner;
		this.sellerId = sellerId;
		this.privateKey = privateKey;
	}
}
