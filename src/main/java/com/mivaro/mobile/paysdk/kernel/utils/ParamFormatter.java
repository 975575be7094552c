package com.mivaro.mobile.paysdk.kernel.utils;

import org.json.JSONObject;

/**
 * Reads the members of an answer's JSON: null or false when the object or the member is missing.
 */
public class ParamFormatter {

    public static String getString(JSONObject json, String name) {
        if (json == null || !json.has(name) || json.isNull(name)) {
            return null;
        }
        return json.optString(name);
    }

    /** True for the JSON value true and for the text "true". */
    public static boolean getBoolean(JSONObject json, String name) {
        return json != null && json.optBoolean(name, false);
    }
}
