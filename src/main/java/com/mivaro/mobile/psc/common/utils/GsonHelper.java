/*
 * Converts JSON to typed objects and back through one shared Gson instance; both parse methods log
 * any exception and return null, and they also return null for null or blank input.
 */
package com.mivaro.mobile.psc.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import org.json.JSONObject;

public class GsonHelper {
    private static String TAG = GsonHelper.class.getSimpleName();
    private static Gson gson = new Gson();

    public static <T extends Object> T toType(JSONObject jo, Class<T> clazz){
        try {
            // A null JSONObject leaves this empty, so the method returns null without parsing.
            String sjo = "";
            if (jo != null) {
                sjo = jo.toString();
            }
            if (!TextUtils.isEmpty(sjo)) {
                return gson.fromJson(sjo.trim(), clazz);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "exception:" + e.getMessage());
        }
        return null;
    }
    public static <T extends Object> T toTypeFromString(String stringJson, Class<T> clazz) {
        try {
            // Whitespace-only input counts as empty and yields null.
            if (stringJson != null && !"".equals(stringJson.trim()) ) {
                return gson.fromJson(stringJson.trim(), clazz);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "exception:" + e.getMessage());
        }
        return null;
    }
    public static <T> String toJson(T src) {
        // Unlike parsing, nothing is caught here; Gson writes a null src as the text "null".
        return gson.toJson(src);
    }
}
