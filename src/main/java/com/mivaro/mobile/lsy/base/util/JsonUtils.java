package com.mivaro.mobile.lsy.base.util;

import org.json.JSONObject;

/**
 * 描述：JSON 与对象互转；fromJson(String)、fromJsonObject 与 toJson 即 GsonHelper2 的
 */
public class JsonUtils extends GsonHelper2 {

    /** The object the JSON describes, or null for null, empty or unreadable JSON. */
    public static <T> T fromJson(JSONObject json, Class<T> cls) {
        return fromJsonObject(json, cls);
    }

    public static <T> T parseObject(JSONObject json, Class<T> cls) {
        return fromJsonObject(json, cls);
    }
}
