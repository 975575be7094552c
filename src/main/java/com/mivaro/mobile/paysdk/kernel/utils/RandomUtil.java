/*
 * Draws each of the length characters independently and uniformly from the 62 letters and digits,
 * using one shared SecureRandom; a length of 0 gives an empty string.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import java.security.SecureRandom;

/**
 * Random keys of letters and digits.
 */
public class RandomUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
