package com.mivaro.mobile.epa.symencrypt.util;

import android.util.Base64;

/**
 * The text form of AesCrypto's bytes: Base64 without line breaks.
 */
public class CardbinRequester {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
