/*
 * Records each stay of the app in the foreground as a "start|end|duration" line in adrList, timed
 * from onForeground to onBackground.
 */
package com.mivaro.statistics.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's stays in the foreground ("start|end|duration" in adrList, uploaded with the
 * sendQueueAdr queue).
 */
public final class ForegroundMonitor {

    /**
     * Public and wrapped as a synchronized list; this class only appends to it.
     */
    public static final List<String> adrList = Collections.synchronizedList(new ArrayList<String>());

    private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();

    private long foregroundSince;

    public static ForegroundMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void onForeground() {
        foregroundSince = System.currentTimeMillis();
    }

    public synchronized void onBackground() {
        // Zero means no start since the last stay ended, so repeated calls add nothing; start
        // 10000 ms and now 13500 ms give 3500.
        if (foregroundSince == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        adrList.add(StatisticsUtils.formatTimestamp(foregroundSince) + "|" + StatisticsUtils.formatTimestamp(now) + "|"
                + (now - foregroundSince));
        foregroundSince = 0;
    }
}
