/*
 * Login as the game receives it. afterLoginSDK builds it from the SDK server's login_account,
 * token and platform_uid answer fields, cast to String.
 */
package com.oblelio.fusionsdk.entity;

/**
 * The login that the SDK server checked, as the game gets it.
 */
public class LoginUserInfo {
	private final String loginAccount;
	private final String token;
	private final String platformUid;

	public LoginUserInfo(String loginAccount, String token, String platformUid) {
		this.loginAccount = loginAccount;
		this.token = token;
		this.platformUid = platformUid;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public String getToken() {
		return token;
	}

	public String getPlatformUid() {
		return platformUid;
	}
}
