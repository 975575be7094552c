package com.mivaro.oneplayer.utils.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The preload ad cache file's format: the text's UTF-8 bytes XOR-ed with the key, in Base64.
 * decrypt with the same key gives the text back; unreadable input gives "".
 */
public class EncryptUtils {

    public static String encrypt(String text, int key) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(xor(text.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
    }

    public static String decrypt(String data, int key) {
        if (data == null) {
            return "";
        }
        try {
            return new String(xor(Base64.decode(data, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static byte[] xor(byte[] bytes, int key) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ key);
        }
        return bytes;
    }
}
