/*
 * Wraps an org.json JSONObject so that shared code can read it through IJsonObject. Nested objects
 * are wrapped again as they are read.
 */
package com.ixnelio.android.platform.json;

import com.ixnelio.common.platform.json.IJsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * IJsonObject over Android's org.json.
 */
public class AndroidJsonObject implements IJsonObject {

	private final JSONObject mJson;

	public AndroidJsonObject(JSONObject json) {
		mJson = json;
	}

	public boolean has(String name) {
		// isNull is true both for a missing key and for JSON null, so has is false in both cases.
		return !mJson.isNull(name);
	}

	public String optString(String name) {
		return mJson.optString(name, null);
	}

	public long optLong(String name) {
		// A missing or non-numeric value gives 0; optBoolean likewise gives false.
		return mJson.optLong(name);
	}

	public boolean optBoolean(String name) {
		return mJson.optBoolean(name);
	}

	public IJsonObject optJsonObject(String name) {
		JSONObject json = mJson.optJSONObject(name);
		return json == null ? null : new AndroidJsonObject(json);
	}

	public List<IJsonObject> getJsonObjectList(String name) {
		List<IJsonObject> list = new ArrayList<IJsonObject>();
		JSONArray array = mJson.optJSONArray(name);
		// A missing array gives an empty list, and elements that aren't objects are skipped.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			if (json != null) {
				list.add(new AndroidJsonObject(json));
			}
		}
		return list;
	}

	public Iterator<String> keys() {
		return mJson.keys();
	}

	@Override
	public String toString() {
		return mJson.toString();
	}
}
