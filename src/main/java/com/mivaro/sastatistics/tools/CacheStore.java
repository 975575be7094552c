/*
 * Keeps the page statistics' values in one private preferences file. Each put goes through its own
 * editor and is applied at once, while save gathers changes in one shared editor that commit
 * applies together; until then get doesn't see them. The list form of put reads the stored JSON,
 * adds one record and writes the list back.
 */
package com.mivaro.sastatistics.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The page statistics' store: device and user fields, records waiting to be sent, and uploads
 * that failed. put writes at once; save collects changes until commit.
 */
public final class CacheStore {

    private static CacheStore instance;

    private final SharedPreferences preferences;
    private SharedPreferences.Editor pending;

    private CacheStore(Context context) {
        preferences = context.getSharedPreferences("sa_statistics", Context.MODE_PRIVATE);
    }

    public static synchronized CacheStore getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the store holds no activity that was passed in.
            instance = new CacheStore(context.getApplicationContext());
        }
        return instance;
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public long get(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Adds the record to the JSON list kept under the key.
     */
    public synchronized <T> void put(String key, T record, Class<T> type) {
        // E.g. a stored [a] becomes [a, b] after adding b; a read that gives null starts a fresh
        // list.
        java.util.List<T> list = GsonUtils.listFromJson(get(key, ""), type);
        if (list == null) {
            list = new java.util.ArrayList<>();
        }
        list.add(record);
        put(key, GsonUtils.toJson(list));
    }

    public synchronized void save(String key, String value) {
        editor().putString(key, value);
    }

    public synchronized void save(String key, long value) {
        editor().putLong(key, value);
    }

    /**
     * Without a pending editor nothing happens; after apply, the next save opens a new editor.
     */
    public synchronized void commit() {
        if (pending != null) {
            pending.apply();
            pending = null;
        }
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    private SharedPreferences.Editor editor() {
        if (pending == null) {
            pending = preferences.edit();
        }
        return pending;
    }
}
