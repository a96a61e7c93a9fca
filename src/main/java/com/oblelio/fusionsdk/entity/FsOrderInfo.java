/*
 * Serializable order record handed to channel adapters. The six-argument constructor sets price,
 * goods and bill fields, while rate, count, pass-through text and sandbox flag keep their defaults
 * unless set. Getters derive cents, a two-decimal price string and a gold-prefixed name from
 * payMoney.
 */
package com.oblelio.fusionsdk.entity;

import java.io.Serializable;
import java.text.DecimalFormat;

public class FsOrderInfo implements Serializable{
	public FsOrderInfo() {
	}

	private int exchangeGoldRate = 10; // 人民币元兑换单位元宝的比例

	private double payMoney; // 商品金额，单位为人民币元

	private int goodsCount = 1; // 购买商品个数

	private String goodsName; // 商品名称

	private String goodsDesc; // 商品描述

	private String goodsId; // 商品ID

	/**
	 * Defaults to an empty string, so getCpExt returns null only after setCpExt(null).
	 */
	private String cpExt = ""; // 透传信息

	private String fsBillNo; // SDK订单号

	private String fsNotifyUrl; // 通知链接地址

	private int isSandbox = 0; // 是否沙箱支付模式，1为开启，0为禁用，默认禁用

	public FsOrderInfo(double payMoney, String goodsName, String goodsDesc, String goodsId, String fsBillNo, String fsNotifyUrl) {
		this.payMoney = payMoney;
		this.goodsName = goodsName;
		this.goodsDesc = goodsDesc;
		this.goodsId = goodsId;
		this.fsBillNo = fsBillNo;
		this.fsNotifyUrl = fsNotifyUrl;
	}

	public String getCpExt() {
		return cpExt;
	}

	public int getExchangeGoldRate() {
		return exchangeGoldRate;
	}

	public String getFsBillNo() {
		return fsBillNo;
	}

	public String getFsNotifyUrl() {
		return fsNotifyUrl;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public String getGoodsFullName() {
		// Multiplies yuan by the rate and truncates toward zero, e.g. 6.5 at rate 10 gives "65"
		// plus goodsName, and 0.15 at rate 10 gives "1".
		return ((int)(payMoney * exchangeGoldRate)) + goodsName;
	}


	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}



	public int getIsSandbox() {
		return isSandbox;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public long getPayMoneyLong() {
		// Cents, rounded to the nearest cent, e.g. 6.5 gives 650 and 1.15 gives 115.
		return Math.round(payMoney * 100);
	}
	public String getPayMoneyString() {

		// Always prints two decimals and at least one integer digit, e.g. 6.5 gives "6.50" and 0.5
		// gives "0.50".
		DecimalFormat fmt = new DecimalFormat("#0.00");
		return fmt.format(payMoney);
	}
	public void setCpExt(String cpExt) {
		this.cpExt = cpExt;
	}
	public void setExchangeGoldRate(int exchangeGoldRate) {
		this.exchangeGoldRate = exchangeGoldRate;
	}
	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

	public void setIsSandbox(int isSandbox) {
		this.isSandbox = isSandbox;
	}
}
