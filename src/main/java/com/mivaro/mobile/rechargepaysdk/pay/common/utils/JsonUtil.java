package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * One "name":value member of a request body that the requests join by hand (no braces).
 */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static String mapEntry(Map<String, Object> map, String name) {
        return "\"" + name + "\":" + JSON.toJSONString(map);
    }

    public static String objectEntry(Object value, String name) {
        return "\"" + name + "\":" + JSON.toJSONString(value);
    }

    /** The text goes in as it is, so it must already be JSON (such as a list's "[{...}]"). */
    public static String stringEntry(String json, String name) {
        return "\"" + name + "\":" + json;
    }
}
