/*
 * Single background looper thread that queues request messages for WorkHandler, optionally showing
 * a loading dialog on the caller's context first.
 */
package com.oblelio.fusionsdk.request;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;

import com.oblelio.fusionsdk.inf.JyRequestCallback;
import com.oblelio.fusionsdk.util.LoadingDialog;

public final class WorkThread extends HandlerThread {

	private static WorkThread instance;

	private WorkHandler handler;

	private WorkThread(String name) {
		super(name);
	}

	public static synchronized WorkThread getInstance() {
		if (instance == null) {
			instance = new WorkThread("work");
			// start() must come before getLooper(), which blocks until the new thread has prepared
			// its looper.
			instance.start();
			instance.handler = new WorkHandler(instance.getLooper());
		}
		return instance;
	}
	/**
	 * 
	 * @param context   不为空时显示正在加载的对话框
	 * @param urlKey
	 * @param params
	 * @param callback
	 * @param what   
	 * 
	 */
	public final void sendRequest(Context context,String urlKey, String params, JyRequestCallback callback,int what) {
		if (handler == null) {
			handler = new WorkHandler(getInstance().getLooper());
		}
		if(context != null){
			LoadingDialog.getInstance().show(context);
		}
		// The message carries params and url_key in its bundle, the callback in obj and the
		// caller's request code in what.
		Message msg = Message.obtain();
		Bundle data = new Bundle();
		data.putString("params", params);
		data.putString("url_key", urlKey);
		msg.setData(data);
		msg.what = what;
		msg.obj = callback;
		// arg2 records whether a loading dialog was shown: 1 with a context, -1 without.
		if(context != null){
			msg.arg2 = 1;
		}else{
			msg.arg2 = -1;
		}
		handler.sendMessage(msg);
	}
	

	
}
