/*
 * Keeps the server's switch values in a private preferences file and batches the writes. putString
 * adds each value to one pending editor, and saveSwitchConfigPreference applies that batch and
 * then drops it. Reads go straight to the stored file, so getSwitchValue does not see a value that
 * was put until the batch is saved. The whole process shares one instance.
 */
package com.mivaro.service.ebuy.service.switchs.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The switch configurations the server sent, kept on the device. Values put are written together
 * by {@link #saveSwitchConfigPreference()}.
 */
public final class SwitchConfigManager {

    private static final String PREFERENCES_NAME = "switch_config";

    private static SwitchConfigManager sInstance;

    private final SharedPreferences mPreferences;
    /**
     * The pending batch. It is null when nothing is waiting, so the next putString opens a fresh
     * editor.
     */
    private SharedPreferences.Editor mEditor;

    private SwitchConfigManager(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SwitchConfigManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SwitchConfigManager(context);
        }
        return sInstance;
    }

    public String getSwitchValue(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public synchronized void putString(String key, String value) {
        if (mEditor == null) {
            mEditor = mPreferences.edit();
        }
        mEditor.putString(key, value);
    }

    public synchronized void saveSwitchConfigPreference() {
        if (mEditor != null) {
            mEditor.apply();
            mEditor = null;
        }
    }
}
