/*
 * Wraps one shared Gson instance to parse JSON strings or org.json objects into a given class and
 * to serialize objects. Both parse methods return null for null, blank or unparsable input, and
 * they log the exception message instead of throwing it.
 */
package com.mivaro.mobile.lsy.base.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sina.weibo.sdk.utils.LogUtil;

import org.json.JSONObject;

public class GsonHelper2 {

    private static String TAG = "GsonHelper";
    private static Gson gson = new Gson();

    public static <T> T fromJsonObject(JSONObject json, Class<T> cls) {
        try {
            String jsonString = "";
            if (null != json) {
                jsonString = json.toString();
            }
            // A null JSONObject leaves the string empty, so the method returns null without
            // calling Gson.
            if (!TextUtils.isEmpty(jsonString)) {
                return gson.fromJson(jsonString.trim(), cls);
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, "exception:" + ex.getMessage());
        }
        return null;
    }

    public static <T> T fromJson(String jsonString, Class<T> cls) {
        try {
            // Whitespace-only input counts as empty and returns null. Other input is trimmed
            // before parsing.
            if (null != jsonString && !"".equals(jsonString.trim())) {
                return gson.fromJson(jsonString.trim(), cls);
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, "exception:" + ex.getMessage());
        }
        return null;
    }

    public static <T> String toJson(T t) {
        return gson.toJson(t);
    }

}
