package com.mivaro.sastatistics.util;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Whether a message from a page's script is one for the statistics: any non-empty text, and
 * with strict validation on, only a JSON object.
 */
public final class StringValidator {

    public static volatile boolean enabled = false;

    private StringValidator() {
    }

    public static boolean isValid(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (!enabled) {
            return true;
        }
        try {
            new JSONObject(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
