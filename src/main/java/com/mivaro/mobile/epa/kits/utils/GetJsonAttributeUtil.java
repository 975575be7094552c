package com.mivaro.mobile.epa.kits.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a member of a JSON object, or null when the object or the member is missing or of
 * another type.
 */
public class GetJsonAttributeUtil {

    public static String getString(JSONObject object, String name) {
        if (object == null || !object.has(name) || object.isNull(name)) {
            return null;
        }
        return object.optString(name);
    }

    public static JSONObject getJSONObject(JSONObject object, String name) {
        return object == null ? null : object.optJSONObject(name);
    }

    public static JSONArray getJSONArray(JSONObject object, String name) {
        return object == null ? null : object.optJSONArray(name);
    }
}
