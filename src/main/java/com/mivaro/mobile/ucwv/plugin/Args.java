/*
 * Wraps the JSON array of one call's arguments and reads it by index, giving defaults for missing
 * or mistyped entries instead of throwing.
 */
package com.mivaro.mobile.ucwv.plugin;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The arguments of one JS call, read by position.
 */
public class Args {
    private final JSONArray array;

    public Args(JSONArray array) {
        // A null array becomes an empty one, so the readers never need a null check.
        this.array = array == null ? new JSONArray() : array;
    }

    public static Args parse(String json) throws JSONException {
        // Null or empty text means no arguments; malformed text throws JSONException.
        return new Args(json == null || json.length() == 0 ? new JSONArray() : new JSONArray(json));
    }

    public int length() {
        return array.length();
    }

    public String optString(int index) {
        // A JSON null or an index past the end gives an empty string.
        return array.isNull(index) ? "" : array.optString(index);
    }

    public boolean optBoolean(int index) {
        return array.optBoolean(index);
    }

    public int optInt(int index) {
        return array.optInt(index);
    }
}
