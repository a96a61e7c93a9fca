package com.oblelio.fusionsdk.util;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {

	/**
	 * The top-level members as JSONObject holds them, or null when the text is not JSON.
	 */
	public static Map jsonToMap(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			Map map = new HashMap();
			Iterator it = obj.keys();
			while (it.hasNext()) {
				String key = (String) it.next();
				map.put(key, obj.get(key));
			}
			return map;
		} catch (JSONException e) {
			JyLog.e("jsonToMap error:" + e.getMessage());
			return null;
		}
	}

	/**
	 * What every request to the SDK server starts with.
	 */
	public static JSONObject apiJson(FsInitParams fsInitParams) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("fs_app_id", FusionConfigHelper.getInstance().getFsAppID());
		json.put("sdk_name", FusionConfigHelper.getInstance().getSdkName());
		json.put("channel_tag", fsInitParams.channel_tag);
		return json;
	}
}
