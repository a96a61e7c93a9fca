/*
 * Pay request built by the game. FusionSDK.pay passes cpOrderId on its own, and PayRouter sends
 * payMoney, payType, the goods fields, cpNotifyUrl and cpExt to the SDK server. isSandbox,
 * exchangeGoldRate and goodsCount have no setters, so they always keep 0, 10 and 1.
 */
package com.oblelio.fusionsdk.entity;

/**
 * The game's pay request. payMoney is in yuan.
 */
public class FsPayParams {
	private double payMoney; // 商品金额，单位为人民币元

	private String goodsName;

	private String goodsDesc;

	private String goodsId;

	private String cpNotifyUrl; // 游戏方的通知地址

	private String cpOrderId; // 游戏订单号

	/**
	 * Defaults to "" rather than null, so cp_ext is still sent when the game sets nothing; a null
	 * string would be left out of the JSON.
	 */
	private String cpExt = ""; // 透传信息

	/**
	 * No default is set, so it is 0 unless the game sets it.
	 */
	private int payType;

	private int isSandbox = 0;

	private int exchangeGoldRate = 10;

	private int goodsCount = 1;

	public double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getCpNotifyUrl() {
		return cpNotifyUrl;
	}

	public void setCpNotifyUrl(String cpNotifyUrl) {
		this.cpNotifyUrl = cpNotifyUrl;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getCpExt() {
		return cpExt;
	}

	public void setCpExt(String cpExt) {
		this.cpExt = cpExt;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public int getIsSandbox() {
		return isSandbox;
	}

	public int getExchangeGoldRate() {
		return exchangeGoldRate;
	}

	public int getGoodsCount() {
		return goodsCount;
	}
}
