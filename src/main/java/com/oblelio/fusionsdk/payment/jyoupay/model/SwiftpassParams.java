/*
 * Holds payXml, the order data for WeChat pay through SwiftPass.
 */
package com.oblelio.fusionsdk.payment.jyoupay.model;

/**
 * The order that WeChat's pay through SwiftPass takes.
 */
public class SwiftpassParams {
	public final String payXml;

	public SwiftpassParams(String payXml) {
		this.payXml = payXml;
	}
}
