package com.mivaro.mobile.ucwv.utils;

import java.io.UnsupportedEncodingException;

/**
 * 描述：文本按字符集编码
 */
public final class EncodingUtils {

    private EncodingUtils() {
    }

    /** The text's bytes in the charset; in the platform's default for an unknown charset; empty for null. */
    public static byte[] getBytes(String text, String charset) {
        if (text == null) {
            return new byte[0];
        }
        try {
            return text.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }
}
