package com.mivaro.org;

import android.util.Base64;

/**
 * Standard Base64 (no line breaks) between bytes and text.
 */
public final class Base64Helper {

    private Base64Helper() {
    }

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return text == null ? null : Base64.decode(text, Base64.DEFAULT);
    }
}
