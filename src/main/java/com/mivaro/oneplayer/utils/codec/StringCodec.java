package com.mivaro.oneplayer.utils.codec;

/**
 * The offline ad statistics file's field format: each character is shifted by the key, so the
 * stored fields hold no separators of the record format; decode with the same key undoes it.
 * Null reads as "".
 */
public class StringCodec {

    public static String encode(String value, int key) {
        return shift(value, key);
    }

    public static String decode(String value, int key) {
        return shift(value, -key);
    }

    private static String shift(String value, int key) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            sb.append((char) (value.charAt(i) + key));
        }
        return sb.toString();
    }
}
