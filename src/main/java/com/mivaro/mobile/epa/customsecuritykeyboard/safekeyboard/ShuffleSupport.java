package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/** Whether the number pad can be shuffled: the secure random source KeyShuffleUtil uses is there. */
public class ShuffleSupport {

    public boolean isSupported() {
        try {
            SecureRandom.getInstance(KeyShuffleUtil.RANDOM_ALGORITHM);
            return true;
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }
}
