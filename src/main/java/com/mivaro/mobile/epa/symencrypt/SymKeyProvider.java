package com.mivaro.mobile.epa.symencrypt;

import java.security.SecureRandom;

/**
 * A new symmetric (AES-128) key for one request: 16 random letters and digits.
 */
public class SymKeyProvider {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getSymKey() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
