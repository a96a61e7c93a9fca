/*
 * Runs on WorkThread's Looper, so the blocking HTTP call stays off the UI thread. Each message
 * carries the request type in what, a flag in arg2, the callback in obj, and url_key and params in
 * its Bundle. It always calls the callback once, with success true only for HTTP 200.
 */
package com.oblelio.fusionsdk.request;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.JyRequestCallback;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs WorkThread's requests: POSTs the bundle's "params" to the URL that the config holds under
 * its "url_key" and hands the answer to the JyRequestCallback in msg.obj.
 */
final class WorkHandler extends Handler {

	WorkHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		boolean success = false;
		String result;
		try {
			// url_key names a config entry such as pay_url, not a URL itself.
			String url = FusionConfigHelper.getInstance().getSdkParam(data.getString("url_key"));
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read each time out after 15 s, which ends in the catch with success
			// still false.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(data.getString("params").getBytes("UTF-8"));
			out.close();
			int status = conn.getResponseCode();
			success = status == HttpURLConnection.HTTP_OK;
			// For a non-200 status the error stream is read instead. That stream can be null,
			// which the loop treats as an empty body.
			InputStream in = success ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while (in != null && (length = in.read(buffer)) != -1) {
				body.write(buffer, 0, length);
			}
			// For example, a 404 with body "no" gives "HTTP 404 no".
			result = success ? body.toString("UTF-8") : "HTTP " + status + " " + body.toString("UTF-8");
			conn.disconnect();
		} catch (Exception e) {
			JyLog.e("request error:" + e, e);
			// success stays false, so the caller sees the exception's text as the failed result.
			result = e.toString();
		}
		// An arg2 of 1 means a loading dialog is showing, and it is closed before the callback
		// runs.
		if (msg.arg2 == 1) {
			LoadingDialog.getInstance().dismiss();
		}
		((JyRequestCallback) msg.obj).onRequestCallback(msg.what, success, result);
	}
}
