/*
 * Process-wide holder for what FusionSDK.init and the game's settings store. Adapters, PayRouter
 * and the pay page read from it later. Nothing is reset, so each setter call replaces the earlier
 * value.
 */
package com.oblelio.fusionsdk.helper;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.listener.FsListener;

/**
 * Holds what init and the game's settings handed in.
 */
public final class FsLocalSaveHelper {
	private static FsLocalSaveHelper instance = null;

	private FsInitParams fsInitParams;
	private FsListener fsListener;
	private boolean showLoadingDialog = false;
	/**
	 * Starts as "", so a login result reported before any login call carries an empty tag.
	 */
	private String loginTag = ""; // 登录时传入的platformName

	public static synchronized FsLocalSaveHelper getInstance() {
		if (instance == null) {
			instance = new FsLocalSaveHelper();
		}
		return instance;
	}

	public FsInitParams getFsInitParams() {
		return fsInitParams;
	}

	public void setFsInitParams(FsInitParams fsInitParams) {
		this.fsInitParams = fsInitParams;
	}

	public FsListener getFsListener() {
		return fsListener;
	}

	public void setFsListener(FsListener fsListener) {
		this.fsListener = fsListener;
	}

	public boolean isShowLoadingDialog() {
		return showLoadingDialog;
	}

	public void setShowLoadingDialog(boolean showLoadingDialog) {
		this.showLoadingDialog = showLoadingDialog;
	}

	/**
	 * Returns true regardless of any setting.
	 */
	public boolean isShowErrTip() {
		return true;
	}

	public String getLoginTag() {
		return loginTag;
	}

	public void setLoginTag(String loginTag) {
		this.loginTag = loginTag;
	}
}
