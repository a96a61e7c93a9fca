/*
 * Connects the game's engine-side SDK interface to FusionSDK. init stores the activity in a static
 * field used by every later call, then configures FusionSDK with the channel tag and a result
 * listener. Payment and role-info calls turn the game's string arguments into FusionSDK parameter
 * objects, and lifecycle callbacks pass through with the stored activity. Results come back
 * through the listener, which reports them to the game through CallToGame with 0 for success and
 * -1 for failure.
 */
package com.oblelio.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;
import com.sdk.base.CallToGame;
import com.sdk.base.EntranceInterface;
import com.sdk.base.SDKUtil;
import com.sdk.luaadapter.SDKCallLuaUtil;
import com.sdk.luaadapter.SDKInterface;

import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * login logout payment
 */
public class EntranceSDK implements EntranceInterface{
	FusionSDK _fusionSDK = FusionSDK.getInstance();
	/**
	 * Static so that the static doLogin(String) can reach the activity without an instance; it
	 * stays null until init runs.
	 */
	static Activity _context;
	
	@Override
	public void init(Context context) {
		// A non-Activity context throws ClassCastException here.
		_context = (Activity)context;
		doInit();
	}

	@Override
	public void doInit() {
		
		// The channel ID comes from the engine activity, is logged, and becomes the FusionSDK
		// channel tag.
		String channel_tag = Cocos2dxActivity.getChannelID("fuckverymuch");
		Log.d("EntranceSDK", "channel_tag:"+channel_tag);
		FsInitParams fsInitParams = new FsInitParams();
		fsInitParams.channel_tag = channel_tag;
		fsInitParams.isShowRetryMidas = true;
		_fusionSDK.init(_context, fsInitParams , _fsListener);
		
		// Enables the login dialog with a gray background at alpha 0x7f, about half opacity.
		_fusionSDK.setLoginDialog(_context, true,Color.argb(0x7f, 0x7f, 0x7f, 0x7f));
	}

	@Override
	public void doLogin() {
		// An empty platform name is passed; the static overload lets callers name a platform
		// instead.
		_fusionSDK.login(_context, "");
	}

    public static void doLogin(String platformName) {
        FusionSDK.getInstance().login(_context, platformName);
    }

	@Override
	public void doLoginout() {
		_fusionSDK.logout(_context);
	}

	@Override
	public void doPayment(String serverID, String serverName,
			String roleName,String roleID,String roleLevel,String vipLevel,String balance,String familyName, String gameOrderID,String goodsName,String goodsNum, String goodsDesc,String point,String goodsID,
			String callBackUrl, String cPInfo) {
		
		FsPayParams fsPayParams = new FsPayParams();
		// Divides point by 10 to get the pay amount, so point "60" gives 6.0.
		fsPayParams.setPayMoney(Double.parseDouble(point)/10);
		fsPayParams.setGoodsName(goodsName);
		fsPayParams.setGoodsDesc(goodsDesc);
		fsPayParams.setGoodsId(goodsID);
		fsPayParams.setCpNotifyUrl(callBackUrl);
		fsPayParams.setCpOrderId(gameOrderID);
		fsPayParams.setCpExt(cPInfo);
		// pay type is the third '#'-separated field of the extension param
		int paytype=Integer.parseInt(cPInfo.split("#")[2]);
		// For example, cPInfo "a#b#3" gives pay type 3. Fewer than three fields, or a non-integer
		// third field, throws before pay is called.
		fsPayParams.setPayType(paytype);

		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setRoleID(roleID);
		gameRoleInfo.setRoleName(roleName);
		// Role level, server ID and VIP level must parse as int; a NumberFormatException
		// propagates to the caller.
		gameRoleInfo.setRoleLevel(Integer.parseInt(roleLevel));
		gameRoleInfo.setServerID(Integer.parseInt(serverID));
		gameRoleInfo.setServerName(serverName);
		gameRoleInfo.setVipLevel(Integer.parseInt(vipLevel));
		gameRoleInfo.setFamilyName(familyName);
		gameRoleInfo.setCoinNum("0");

		_fusionSDK.pay(_context, fsPayParams ,gameRoleInfo);
	}
	
	@Override
	public void notifyAttrRoleInfo(String status, String serverID, String serverName,String roleName, String roleID, 
			String roleLevel, String vipLevel, String pointNum,String familyName,String createTime) {

		// status indexes the table below, so it must be 0–5: "1" maps to data type 3 and "5" to 2.
		int type = Integer.parseInt(status);
		// maps the game's status code to the SDK data type
        int[] dataTypeByStatus = {0,3,5,4,1,2};
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setDataType(dataTypeByStatus[type]);
		gameRoleInfo.setRoleID(roleID);
		gameRoleInfo.setRoleName(roleName);
		gameRoleInfo.setRoleLevel(Integer.parseInt(roleLevel));
		gameRoleInfo.setServerID(Integer.parseInt(serverID));
		gameRoleInfo.setServerName(serverName);
		gameRoleInfo.setVipLevel(Integer.parseInt(vipLevel));
		gameRoleInfo.setFamilyName(familyName);
		// Uses the second '#' field of createTime, so "x#1234" gives 1234.
		gameRoleInfo.setCreateRoleTime(Integer.parseInt(createTime.split("#")[1]));
		// Status 5 also stamps the level-up time as the current epoch seconds.
		if(type == 5){
			gameRoleInfo.setLevelupTime(new Date().getTime()/1000);
		 }

		gameRoleInfo.setCoinNum("0");

		_fusionSDK.submitGameRoleInfo(_context, gameRoleInfo);
	}
	
	@Override
	public void showFloat(boolean status)
	{
		_fusionSDK.showFloatView(_context,status);
	}

	@Override
	public void doShowExitView() {
		// Uses FusionSDK's own exit flow when it has one; otherwise the game's exit view is shown.
		if (_fusionSDK.isShowExitDialog())
			_fusionSDK.exit(_context);
		else
			SDKInterface.showExitView();
	}
	
	@Override
	public void onDestroy() {

		_fusionSDK.onDestroy(_context);
		
	}
	
	@Override
	public void onResume() {

		_fusionSDK.onResume(_context);
	}

	@Override
	public void onPause() {

		_fusionSDK.onPause(_context);
	}

	@Override
	public void onStop() {

		_fusionSDK.onStop(_context);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		_fusionSDK.onActivityResult(_context, requestCode, resultCode, data);
	}
	
	public void onStart() {

		_fusionSDK.onStart(_context);
	}
	
	public void onRestart() {

		_fusionSDK.onRestart(_context);
	}

	public void onNewIntent(Intent intent) {

		_fusionSDK.onNewIntent(intent);
	}
	
	public void onBackPressed() {

		_fusionSDK.onBackPressed();
	}
	
	public void onSaveInstanceState(Bundle outState) {

		_fusionSDK.onSaveInstanceState(outState);
	}
	
    /**
     * Passed to FusionSDK in doInit; every callback forwards its result to the game.
     */
    FsListener _fsListener = new FsListener() {

		@Override
		public void onInitFailed(int platform, int errorCode, String errorMsg) {

			CallToGame.onInit(-1, "");
		}

		@Override
		public void onInitSuccess() {

			CallToGame.onInit(0, "");
		}
		
		@Override
		public void onLoginFailed(String tag, int platform, int errorCode,String errorMsg) {

			// When the SDK name is "ysdk", a failed login is only logged and the game is not told.
			if(! FusionSDK.getInstance().getSdkName().equals("ysdk")) {
                CallToGame.onLogin(-1, errorMsg);
            }
            JyLog.d(errorMsg);
		}

		@Override
		public void onLoginSuccess(String tag, LoginUserInfo loginResult) {

			
			// This fallback remains if the package lookup throws.
			String versionName = "1.0";
			try {
				versionName = _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
			} catch (Exception e) {
			}

            // The payload is uid#token#extend|version#: the platform uid and the app version share
            // the third field, split by '|'.
            CallToGame.onLogin(0, SDKUtil.toUid(loginResult.getLoginAccount())+"#"
                    +SDKUtil.toToken(loginResult.getToken())+"#"
                    +SDKUtil.toExtendParam(loginResult.getPlatformUid())+"|"+versionName+"#");
		}

		@Override
		public void onLogoutFailed(int platform, int errorCode, String errorMsg) {
			CallToGame.onLoginout(-1, errorMsg);
		}

		@Override
		public void onLogoutSuccess() {
			CallToGame.onLoginout(0, "");
		}

		@Override
		public void onPayFailed(int platform, int errorCode, String errorMsg) {
			CallToGame.onPayment(-1, errorMsg);
            JyLog.d(errorMsg);
		}

		@Override
		public void onPaySuccess() {
			CallToGame.onPayment(0, "");
		}

		@Override
		public void onExitSuccess() {
		    
			// A successful exit goes to the Lua side as "exit" with "0".
			SDKCallLuaUtil.call("exit", "0", "");
		}


		@Override
		public void onExtendResult(int tag, String msg) {
		}

	};
}
