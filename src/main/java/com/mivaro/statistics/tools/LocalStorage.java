package com.mivaro.statistics.tools;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The statistics SDK's own key-value store: device and app fields, settings, and data waiting
 * to be sent.
 */
public class LocalStorage {

    private final SharedPreferences preferences;

    public LocalStorage(Context context) {
        preferences = context.getSharedPreferences("cloudytrace_statistics", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Writes all values at once (each as its text).
     */
    public void putAll(ContentValues values) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            editor.putString(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        editor.apply();
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }
}
