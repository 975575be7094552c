package com.mivaro.mobile.faceid;

/**
 * Told how long a step of the face check (such as taking the licence) took: when it begins, and
 * when it ends with its result and its length in milliseconds.
 */
public interface LivenessStatsListener {
    void begin(String step);

    void end(String step, String result, long costMillis);
}
