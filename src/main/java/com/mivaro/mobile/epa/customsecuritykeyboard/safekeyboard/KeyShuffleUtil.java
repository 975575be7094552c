package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The number pad's keys in a random order, so that where a finger touches tells nothing of the
 * password: the ten digits (added when the list is empty), shuffled with a secure random source.
 */
public class KeyShuffleUtil {
    static final String RANDOM_ALGORITHM = "SHA1PRNG";

    public static List<String> shuffle(List<String> keys) {
        List<String> shuffled = new ArrayList<String>(keys);
        if (shuffled.isEmpty()) {
            for (int digit = 1; digit <= 9; digit++) {
                shuffled.add(String.valueOf(digit));
            }
            shuffled.add("0");
        }
        try {
            Collections.shuffle(shuffled, SecureRandom.getInstance(RANDOM_ALGORITHM));
        } catch (NoSuchAlgorithmException e) {
            Collections.shuffle(shuffled, new SecureRandom());
        }
        return shuffled;
    }
}
