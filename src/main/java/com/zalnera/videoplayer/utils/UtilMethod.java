package com.zalnera.videoplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device-level helpers of the player.
 */
public class UtilMethod {
    private static final String PREFS = "zalnera_device";
    private static final String KEY_UUID = "uuid";

    /**
     * A random id made on the first call and kept in preferences, so it stays the same for this
     * installation.
     */
    public static synchronized String getUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
