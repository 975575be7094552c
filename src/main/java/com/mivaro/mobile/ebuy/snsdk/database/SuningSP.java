/*
 * Key-value storage for the app over one private SharedPreferences file, reached through a
 * singleton that init creates once and getInstance hands out afterwards. Typed put and get methods
 * pass straight through to the preferences. Objects go through Java serialization and Base64 and
 * are kept as strings, so an object key can also be read back as its Base64 text with the String
 * getter.
 */
package com.mivaro.mobile.ebuy.snsdk.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's shared preferences. {@link #init} runs once when the application starts; values are
 * kept by key, objects as their serialized form (they must be Serializable).
 */
public final class SuningSP {

    private static final String TAG = "SuningSP";
    private static final String SP_NAME = "suning_sp";

    private static SuningSP sInstance;

    private final SharedPreferences mPreferences;

    private SuningSP(Context context) {
        // The application context keeps the singleton from holding on to an activity; MODE_PRIVATE
        // keeps the file to this app.
        mPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        // Later calls are ignored, so the first context given wins.
        if (sInstance == null) {
            sInstance = new SuningSP(context);
        }
    }

    /**
     * Throws while {@link #init} has not run.
     */
    public static SuningSP getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("SuningSP.init was not called");
        }
        return sInstance;
    }

    public void putPreferencesVal(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public void putPreferencesVal(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void putPreferencesVal(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void putPreferencesVal(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void putPreferencesVal(String key, float value) {
        mPreferences.edit().putFloat(key, value).apply();
    }

    public String getPreferencesVal(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public boolean getPreferencesVal(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public int getPreferencesVal(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public long getPreferencesVal(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public float getPreferencesVal(String key, float defValue) {
        return mPreferences.getFloat(key, defValue);
    }

    /**
     * Stores the object's serialized bytes as Base64 text; null removes the key. An object that
     * can't be serialized is logged and not stored.
     */
    public void putPreferencesObj(String key, Object value) {
        if (value == null) {
            removeSP(key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the stream's buffered bytes; reading the array before it would store
            // a cut-off record.
            out.close();
            // NO_WRAP keeps the text on one line and must match the flag used to decode it in
            // getPreferencesObj.
            putPreferencesVal(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            SuningLog.e(TAG, e);
        }
    }

    /**
     * The object stored under the key, or null when there is none or it can't be read back.
     */
    public Object getPreferencesObj(String key) {
        String text = mPreferences.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                // The finally closes the stream whether readObject returns or throws.
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            // Base64.decode throws IllegalArgumentException on bad text, and a class that can't be
            // found gives ClassNotFoundException; each is logged and read as no value.
            SuningLog.e(TAG, e);
            return null;
        }
    }

    public void removeSP(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
