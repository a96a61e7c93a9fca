/*
 * Game settings that init stores, later fed to JsonUtil.apiJson to build every request body.
 */
package com.oblelio.fusionsdk.entity;

/**
 * What the game hands to FusionSDK.init.
 */
public class FsInitParams {
	public String channel_tag; // 渠道标识

	public boolean isShowRetryMidas;

	public int networkErrorReconnectType = 0; // 网络出错时：0不重连，1询问后重连，2直接重连
}
