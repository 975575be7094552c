package com.mivaro.statistics;

/**
 * Told when the server starts (1) or ends (0) full collection for this user or device, with
 * the period it set.
 */
public interface ManuallySpecifyListener {

    void onCallBack(int state, long startTime, long endTime);
}
