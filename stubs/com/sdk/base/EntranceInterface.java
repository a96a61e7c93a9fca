/* Stand-in for the game host (Cocos2d-x/Lua), which is not part of this project: only the members the SDK layer calls. */
package com.sdk.base;

import android.content.Context;
import android.content.Intent;

public interface EntranceInterface {
	void init(Context context);

	void doInit();

	void doLogin();

	void doLoginout();

	void doPayment(String serverID, String serverName, String roleName, String roleID, String roleLevel, String vipLevel, String balance, String familyName, String gameOrderID, String goodsName, String goodsNum, String goodsDesc, String point, String goodsID, String callBackUrl, String cPInfo);

	void notifyAttrRoleInfo(String status, String serverID, String serverName, String roleName, String roleID, String roleLevel, String vipLevel, String pointNum, String familyName, String createTime);

	void showFloat(boolean status);

	void doShowExitView();

	void onDestroy();

	void onResume();

	void onPause();

	void onStop();

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
