package com.mivaro.mobile.common.secret;

/**
 * The key that address ids are encoded with before they are sent. The maker's key is not part of
 * this source; like the other keys of the tree it stands here as a placeholder of the key's size
 * (16 bytes).
 */
public final class AddIdSecretKey {

    private static final String ADD_ID_KEY = "ADD_ID_KEY_PLACE";

    private AddIdSecretKey() {
    }

    public static String getAddIdKey() {
        return ADD_ID_KEY;
    }
}
