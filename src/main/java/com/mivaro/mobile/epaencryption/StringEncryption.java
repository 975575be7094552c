package com.mivaro.mobile.epaencryption;

/**
 * The strings that the program keeps hidden (the keys of KeyProvider) are not decoded here: the
 * text is handed back as it stands.
 */
public class StringEncryption {

    public static String stringDecrypt(String text) {
        return text;
    }
}
