package com.mivaro.mobile.paysdk.kernel.utils;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.util.Map;

/**
 * Reads the members of an answer's JSON: null or false when the object or the member is missing;
 * and writes the "name":value fragments that the cashier's requests join into a body (a map or an
 * object as its JSON, a string as it stands, so it must already be JSON).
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

    public static StringBuilder toJsonField(Map<String, Object> map, String fieldName) {
        return new StringBuilder().append("\"").append(fieldName).append("\":").append(JSON.toJSONString(map));
    }

    public static StringBuilder toJsonField(Object object, String fieldName) {
        return new StringBuilder().append("\"").append(fieldName).append("\":").append(JSON.toJSONString(object));
    }

    /** json is put in as it stands: it must already be JSON (quoted when it is a string). */
    public static StringBuilder toJsonField(String json, String fieldName) {
        return new StringBuilder().append("\"").append(fieldName).append("\":").append(json);
    }

    public static StringBuilder toJsonPair(Map<String, Object> value, String fieldName) {
        return toJsonField(value, fieldName);
    }

    public static StringBuilder toJsonPair(Object value, String fieldName) {
        return toJsonField(value, fieldName);
    }

    public static StringBuilder toJsonPair(String value, String fieldName) {
        return toJsonField(value, fieldName);
    }

    public static StringBuilder format(Map<String, Object> value, String fieldName) {
        return toJsonField(value, fieldName);
    }

    public static StringBuilder format(Object value, String fieldName) {
        return toJsonField(value, fieldName);
    }

    public static StringBuilder format(String value, String fieldName) {
        return toJsonField(value, fieldName);
    }

    public static StringBuilder formatParam(Map<String, Object> value, String fieldName) {
        return toJsonField(value, fieldName);
    }

    public static StringBuilder formatParam(Object value, String fieldName) {
        return toJsonField(value, fieldName);
    }

    public static StringBuilder formatParam(String value, String fieldName) {
        return toJsonField(value, fieldName);
    }

    public static StringBuilder formatField(Map<String, Object> value, String fieldName) {
        return toJsonField(value, fieldName);
    }

    public static StringBuilder formatField(Object value, String fieldName) {
        return toJsonField(value, fieldName);
    }

    public static StringBuilder formatField(String value, String fieldName) {
        return toJsonField(value, fieldName);
    }
}
