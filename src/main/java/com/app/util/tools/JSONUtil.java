/*
 * Copies the listed keys from a JSONObject into a new HashMap; a missing key makes get throw
 * JSONException.
 */
package com.app.util.tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
	public Map<String, Object> formatJsonObjWithMap(JSONObject jsonObj,
			String[] keys) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		for (String key : keys) {
			map.put(key, jsonObj.get(key));
		}

		return map;
	}
	
	
}
