package com.mivaro.mobile.psc.loginregister.suning;

/**
 * Writes bytes as hexadecimal text, two lower-case digits a byte.
 */
public class HexEncoder {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public String toHex(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
        }
        return text.toString();
    }
}
