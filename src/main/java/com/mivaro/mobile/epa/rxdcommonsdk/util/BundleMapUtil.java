package com.mivaro.mobile.epa.rxdcommonsdk.util;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a request's Bundle into the map its JSON is built from, and tells whether an answer
 * holds a non-empty JSON object under a key.
 */
public class BundleMapUtil {

    /** Each key of the bundle with its value as text; a null bundle gives an empty map. */
    public static Map<String, String> bundleToMap(Bundle bundle) {
        Map<String, String> map = new HashMap<String, String>();
        if (bundle == null) {
            return map;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            map.put(key, value == null ? "" : String.valueOf(value));
        }
        return map;
    }

    public static boolean hasNonEmptyJson(JSONObject json, String key) {
        return JsonHelper.hasNonEmptyJson(json, key);
    }

    public static class JsonHelper {

        /** True when json holds a JSON object under key with at least one member. */
        public static boolean hasNonEmptyJson(JSONObject json, String key) {
            if (json == null || key == null) {
                return false;
            }
            JSONObject value = json.optJSONObject(key);
            return value != null && value.length() > 0;
        }
    }
}
