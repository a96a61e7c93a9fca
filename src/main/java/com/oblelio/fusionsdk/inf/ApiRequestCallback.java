/*
 * Wraps one API round trip. The constructor may show a blocking progress dialog through a handler
 * on the main looper. send() builds the body with the subclass's getDataJson and hands it to
 * WorkThread, with this object as the callback. onRequestCallback then dismisses the dialog and,
 * on the UI thread, either parses the reply into onApiRequestCallback or reports the network
 * failure and offers to reconnect. The activity must be non-null at construction because its main
 * looper is read at once.
 */
package com.oblelio.fusionsdk.inf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.request.WorkThread;
import com.oblelio.fusionsdk.util.ApiJsonResult;
import com.oblelio.fusionsdk.util.JsonUtil;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;

import java.util.Map;

import org.json.JSONException;

/**
 * API远程调用的回调
 * 
 */
public abstract class ApiRequestCallback implements ApiNetworkErrCallback, JyRequestCallback {
	Activity activity = null;
	private Handler handler = null;

	public ApiRequestCallback(Activity act, String noticeText) {
		this.activity = act;
		// Bound to the activity's main looper, so dialog work runs on the UI thread whatever
		// thread posts. Message 0 shows the dialog and message 1 dismisses it.
		handler = new Handler(activity.getMainLooper()) {
			// Kept inside the handler so that the show and dismiss messages act on the same dialog
			// instance.
			ProgressDialog progressDialog = null;

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					progressDialog = ProgressDialog.show(activity, null, noticeText, true, false);
				} else if (msg.what == 1) {
					// Message 1 is also sent when the loading flag was off and no dialog was
					// shown, so the null check keeps dismissal harmless.
					if (progressDialog != null)
						progressDialog.dismiss();
				}
			}
		};
		// The dialog is shown at construction, before send(). It is not cancelable, so only
		// message 1 removes it.
		if (FsLocalSaveHelper.getInstance().isShowLoadingDialog()) {
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * requestType receives the reply's "code" value. When the reply was unusable it receives -1,
	 * with a fixed message and a null map.
	 */
	public abstract void onApiRequestCallback(int requestType, String content, Map dataJsonForIntegerKey);

	/**
	 * 获取要提交发送的json数据
	 * 
	 * @param fsInitParams 初始化参数
	 * @return 要提交发送的数据
	 * @throws JSONException 构造json数据出错时
	 */
	public abstract ApiJsonResult getDataJson(final FsInitParams fsInitParams) throws JSONException;

	/**
	 * Sends what getDataJson builds to the URL under its config key.
	 */
	public final void send(int requestType) {
		try {
			ApiJsonResult data = getDataJson(FsLocalSaveHelper.getInstance().getFsInitParams());
			// If getDataJson throws, only a log line results: nothing is sent and
			// onRequestCallback never runs.
			WorkThread.getInstance().sendRequest(null, data.urlKey, data.body, this, requestType);
		} catch (JSONException e) {
			JyLog.e("getDataJson error:" + e.getMessage(), e);
		}
	}

	@Override
	public boolean onRequestCallback(final int requestType, final boolean success, final String result) {
		// Dismissal is queued before any branching, so the dialog goes away on both success and
		// failure.
		handler.sendEmptyMessage(1);
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					if (success) {
						Map reply = JsonUtil.jsonToMap(result);
						// A reply is passed on only when "code" parsed to an Integer. For example
						// {"code":0,"msg":"ok"} calls onApiRequestCallback(0, "ok", map), while
						// unparsable text gives -1.
						if (reply != null && reply.get("code") instanceof Integer) {
							int code = (Integer) reply.get("code");
							String msg = (String) reply.get("msg");
							onApiRequestCallback(code, msg, reply);
						} else {
							onApiRequestCallback(-1, "API请求发生服务器错误！请联系GM解决", null);
						}
					} else {
						JyLog.e("发送API请求数据失败, 网络连接出错!" + "API请求错误 [  requestType=" + requestType + ", result=" + result + "]");
						if (FsLocalSaveHelper.getInstance().isShowErrTip() && activity != null) {
							JyUtil.showTip(activity, "发送API请求数据失败, 网络连接出错!");
						}
						FsInitParams fsInitParams = FsLocalSaveHelper.getInstance().getFsInitParams();
						// Type 1 adds a cancel button next to confirm, and type 2 shows only
						// confirm. Any other value shows no dialog.
						if (fsInitParams.networkErrorReconnectType == 1) {
							// 网络异常情况,询问调用者,是否继续尝试重连
							buildNetworkErrorDialog(activity, ApiRequestCallback.this).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).show();
						} else if (fsInitParams.networkErrorReconnectType == 2) {
							// 网络异常情况,直接尝试重连
							buildNetworkErrorDialog(activity, ApiRequestCallback.this).show();
						}
					}
				} catch (Exception e) {
					JyLog.e("onRequestCallback Exception:" + e.getMessage(), e);
				}
			}
		});
		return false;
	}

	/**
	 * Confirm calls reconnectImpl.onReconnect(). The builder is returned unshown so callers can
	 * add buttons first, and back cannot dismiss it.
	 */
	final AlertDialog.Builder buildNetworkErrorDialog(Activity act, final ApiNetworkErrCallback reconnectImpl) {
		return new AlertDialog.Builder(act).setTitle("网络连接失败").setMessage("请检查网络后重试").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 直接响应重连,这里可以转入onReconnect
				reconnectImpl.onReconnect();
			}
		}).setCancelable(false);
	}
}
