/*
 * Process-wide holder for channel settings read from the fssdk_config asset. setSdkConfig loads
 * the asset bytes, XOR-decodes them with a fixed key, parses the JSON and copies the inner
 * object's entries into sdkConfig. Once a load has succeeded, later calls return true at once. The
 * getters read through getSdkParam, which returns null until that load has succeeded.
 */
package com.oblelio.fusionsdk.helper;

import android.content.Context;

import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.XorCipher;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class FusionConfigHelper {

	private static FusionConfigHelper instance = null;

	private HashMap<String, String> sdkConfig;

	private FusionConfigHelper() {

	}

	public static FusionConfigHelper getInstance() {
		if (instance == null) {
			instance = new FusionConfigHelper();
		}
		return instance;
	}

	public byte[] getBytesFromAssets(Context context, String fileName) {
		byte[] buffer = null;

		try {
			BufferedInputStream bis = new BufferedInputStream(context.getResources().getAssets().open(fileName));
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] chunk = new byte[1024];
			int length;
			// Copies in 1024-byte chunks until read returns -1, so the whole file is read; on any
			// exception the method logs and returns null.
			while ((length = bis.read(chunk)) != -1) {
				output.write(chunk, 0, length);
			}
			buffer = output.toByteArray();
			bis.close();
			output.close();
		} catch (Exception e) {
			JyLog.e(e.getMessage(), e);
			JyLog.e("getBytesFromAssets error!!!!!! fileName = " + fileName);
		}

		return buffer;
	}

	public String getFromAssets(Context context, String fileName) {
		String result = null;
		try {
			InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			result = "";
			// readLine strips line breaks, so lines are joined with nothing between them; an empty
			// file gives "" and a failure gives null.
			while ((line = bufReader.readLine()) != null)
				result += line;
			bufReader.close();
		} catch (Exception e) {
			JyLog.e(e.getMessage(), e);
			return null;
		}
		return result;
	}

	public int getFsAppID() {
		// Integer.parseInt throws NumberFormatException when fs_app_id is absent or not numeric.
		return Integer.parseInt(getSdkParam("fs_app_id"));
	}

	public String getFsAppKey() {
		return getSdkParam("fs_app_key");
	}

	public String getSdkName() {
		return getSdkParam("sdk_name");
	}

	public String getSdkParam(String key) {
		// The key is lower-cased before lookup while stored keys keep their case from the file, so
		// only lowercase keys in the config can be found.
		return (instance != null && sdkConfig != null) ? sdkConfig.get(key.toLowerCase()) : null;
	}

	public boolean setSdkConfig(Context context ) {
	    byte[] buffer = getBytesFromAssets(context, "fssdk_config");
		if (sdkConfig != null) {
			return true;
		}

		if (buffer == null) {
			return false;
		}

		byte[] curConfig = XorCipher.decodeXor(buffer, "CONFIG_KEY_PLACEHOLDER".getBytes());
		HashMap<String, String> config = new HashMap<String, String>();
		try {
			// The decoded bytes become a string in the platform default charset.
			JSONObject json = new JSONObject(new String(curConfig));
			JSONArray jConfig = json.names();
			if (jConfig.length() == 0) {
				JyLog.e("SDK配置文件错误！内容为空！");
				return false;
			} else {
				// Only the object under the first name from names() is read; its values pass
				// through optString, so numbers and booleans are stored as text.
				JSONObject jsonConfig = json.getJSONObject(jConfig.getString(0));
				if (jsonConfig != null) {
					Iterator<String> it = jsonConfig.keys();
					String tKey;
					while (it.hasNext()) {
						tKey = it.next();
						config.put(tKey, jsonConfig.optString(tKey));
					}
				} else {
					JyLog.e("SDK配置文件错误！配置项为空！");
					return false;
				}
			}
			// Assigned only after the whole object is copied, so a parse failure leaves sdkConfig
			// null and a later call can retry.
			sdkConfig = config;
			return true;
		} catch (Exception e) {
			JyLog.e(e.getMessage(), e);
			return false;
		}
	}
}
