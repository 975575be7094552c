/*
 * Builds a single JSON member (quoted name, colon, value) with no braces or comma, for callers
 * that join members by hand.
 */
package com.mivaro.mobile.paysdk.pay.common.utils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * <p>json字段拼接</p>
 **/
public class JsonFieldUtils {

    public static StringBuilder toJsonField(Map<String, Object> map, String fieldName) {
        return new StringBuilder().append("\"" + fieldName + "\":" + JSON.toJSONString(map));
    }

    public static StringBuilder toJsonField(Object object, String fieldName) {
        return new StringBuilder().append("\"" + fieldName + "\":" + JSON.toJSONString(object));
    }

    /**
     * The String overload inserts str without serializing it, so "abc" gives "f":abc; str must
     * already be valid JSON text.
     */
    public static StringBuilder toJsonField(String str, String fieldName) {
        return new StringBuilder().append("\"" + fieldName + "\":" + str);
    }
}
