/*
 * Static helpers that convert between String and UTF-8 bytes in both directions and pass null
 * through unchanged.
 */
package com.mivaro.org;

import java.nio.charset.Charset;

/**
 * UTF-8 conversions between text and bytes; null stays null.
 */
public final class ByteStringUtils {

    /**
     * The charset is looked up once and shared by both conversions.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private ByteStringUtils() {
    }

    public static byte[] getBytes(String text) {
        return text == null ? null : text.getBytes(UTF_8);
    }

    public static String newString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, UTF_8);
    }
}
