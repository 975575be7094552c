package com.mivaro.mobile.faceid.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper that stores and reads strings in private SharedPreferences. Every call reopens the
 * preferences file named by prefsName from the held Context.
 */
public class SharedPrefsHelper {

    /**
     * SP的名称
     */
    private String prefsName = "";

    private Context context;

    private static String defaultPrefsName = "PushSharePreference";

    public SharedPrefsHelper(Context context) {
        this.context = context;
    }


    public void putString(String key, String value) {
        SharedPreferences prefs = context
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously; its boolean success result is ignored.
        editor.commit();
    }


    public String getString(String key) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Returns null when the key is absent, which is how getDeviceId detects a missing cached
        // ID.
        return preferences.getString(key, null);
    }
}
