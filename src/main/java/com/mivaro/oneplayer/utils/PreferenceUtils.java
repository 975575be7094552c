package com.mivaro.oneplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's named preference files.
 */
public class PreferenceUtils {

    public static SharedPreferences.Editor getEditor(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
    }

    public static void putString(Context context, String fileName, String key, String value) {
        getEditor(context, fileName).putString(key, value).apply();
    }
}
