/*
 * Turns a map into JSON object text with org.json, giving "{}" for a null map.
 */
package com.mivaro.statistics.util;

import java.util.Map;

import org.json.JSONObject;

/**
 * A map as JSON text.
 */
public final class JsonSerializer {

    private JsonSerializer() {
    }

    public static String serialize(Map<String, Object> map) {
        return map == null ? "{}" : new JSONObject(map).toString();
    }
}
