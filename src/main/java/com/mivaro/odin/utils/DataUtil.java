/*
 * Stores the odin id together with the fingerprint it was made for, both in one apply() edit to
 * the private preferences file. It reads either value back with "" as the default and can clear
 * the whole file.
 */
package com.mivaro.odin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the device's odin id in the app's own preferences.
 */
public class DataUtil {

    private static final String PREF_NAME = "odin_data";
    private static final String KEY_ODIN = "odin";
    private static final String KEY_FINGERPRINT = "fingerprint";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored odin id, or "" when none is stored.
     */
    public static String getLocalOdin(Context context) {
        // Unlike getLocalFingerprint, this accepts a null context and then returns "".
        return context == null ? "" : prefs(context).getString(KEY_ODIN, "");
    }

    static String getLocalFingerprint(Context context) {
        return prefs(context).getString(KEY_FINGERPRINT, "");
    }

    static void saveLocalOdin(Context context, String odin, String fingerprint) {
        prefs(context).edit().putString(KEY_ODIN, odin).putString(KEY_FINGERPRINT, fingerprint).apply();
    }

    public static void clearLocalOdin(Context context) {
        if (context != null) {
            // Removes every key in the file, the fingerprint included.
            prefs(context).edit().clear().apply();
        }
    }
}
