package com.mivaro.mobile.paysdk.kernel.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a request body built as JSON into the form fields of a POST: each member of the object
 * becomes a field, an object or array member as its JSON text.
 */
public class ParamEncoder {

    public static Map<String, String> encode(String json) throws JSONException {
        Map<String, String> fields = new LinkedHashMap<>();
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            fields.put(key, value == JSONObject.NULL ? "" : String.valueOf(value));
        }
        return fields;
    }

    public static void fillParams(Map<String, String> params, Map<String, String> encoded) {
        params.putAll(encoded);
    }

    public static void putEncoded(Map<String, String> params, Map<String, String> encoded) {
        fillParams(params, encoded);
    }
}
