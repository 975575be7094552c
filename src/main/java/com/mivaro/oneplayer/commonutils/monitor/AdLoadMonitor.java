/*
 * One shared instance, with every method synchronized on it, keeps the timestamps and wrapper flag
 * of one ad load at a time. Callers reset it, mark the start, then mark the end or report an
 * error; a new load overwrites the last one.
 */
package com.mivaro.oneplayer.commonutils.monitor;

import android.content.Context;

import com.mivaro.oneplayer.utils.basemode.BaseLocalModel;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

/**
 * Follows the current ad load: when its request was sent and answered, whether it went through a
 * wrapper, and how a failed request failed; each finished step is logged.
 */
public class AdLoadMonitor {
    private static final AdLoadMonitor INSTANCE = new AdLoadMonitor();

    private long requestStart;
    private long requestEnd;
    private boolean hasWrapper;

    public static AdLoadMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        requestStart = 0;
        requestEnd = 0;
        hasWrapper = false;
    }

    public synchronized void markRequestStart() {
        requestStart = System.currentTimeMillis();
    }

    public synchronized void markRequestEnd() {
        requestEnd = System.currentTimeMillis();
        // Without a markRequestStart since reset, requestStart is 0 and the logged time is the
        // whole current epoch time in ms.
        LogUtils.info("adlog monitor: ad request took " + (requestEnd - requestStart) + " ms");
    }

    public synchronized void setHasWrapper(boolean hasWrapper) {
        this.hasWrapper = hasWrapper;
    }

    public synchronized void onRequestError(Context context, BaseLocalModel answer) {
        // A null answer logs -1 for both code and type; the wrapper flag is whatever was last set
        // or reset.
        LogUtils.info("adlog monitor: ad request failed, code " + (answer == null ? -1 : answer.getErrorCode())
                + ", type " + (answer == null ? -1 : answer.getExpType()) + ", wrapper " + hasWrapper
                + ", network " + NetworkUtils.getNetworkName(context));
    }
}
