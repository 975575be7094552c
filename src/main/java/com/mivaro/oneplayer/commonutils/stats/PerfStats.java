package com.mivaro.oneplayer.commonutils.stats;

import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * Times the player measures for its own tuning: how long the outside ad SDK took to answer,
 * each one and their average, in ms.
 */
public class PerfStats {
    private static final PerfStats INSTANCE = new PerfStats();

    private long totalXkxRequestTime;
    private int xkxRequests;

    public static PerfStats getInstance() {
        return INSTANCE;
    }

    public synchronized void recordXkxRequestTime(long time) {
        totalXkxRequestTime += time;
        xkxRequests++;
        LogUtils.info("perf: xkx request " + time + " ms, average " + totalXkxRequestTime / xkxRequests + " ms");
    }
}
