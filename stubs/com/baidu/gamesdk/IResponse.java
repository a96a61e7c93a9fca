/* Stand-in for Baidu's game SDK (a sign-in and billing service, not rebuilt): only the members SDKbaiduAdapter calls, each logged under the tag "BDGameSDK". */
package com.baidu.gamesdk;

public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
