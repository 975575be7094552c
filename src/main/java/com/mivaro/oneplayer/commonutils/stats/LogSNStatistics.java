package com.mivaro.oneplayer.commonutils.stats;

import android.os.SystemClock;

import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * The ad break's load log: how many ads came, whether the first one's material was cached, how
 * long its download and preparation took, and how the break ended. Each step is written to the
 * player log with the time since the break's download started.
 */
public class LogSNStatistics {
    private static final LogSNStatistics INSTANCE = new LogSNStatistics();

    private int adCount;
    private boolean fileCached;
    private long downloadStart;
    private long prepareStart;
    private int blockedCount;

    public static LogSNStatistics getInstances() {
        return INSTANCE;
    }

    public synchronized void setAdCount(int count) {
        adCount = count;
        blockedCount = 0;
        log("ads in answer: " + count);
    }

    public synchronized void setFileCached(boolean cached) {
        fileCached = cached;
    }

    public synchronized void onDownloadStart() {
        downloadStart = SystemClock.elapsedRealtime();
        log("download start");
    }

    public synchronized void onFirstAdDownloaded() {
        log("first ad ready, cached: " + fileCached + ", after " + since(downloadStart) + " ms");
    }

    public synchronized void onDownloadFail() {
        log("first ad download failed after " + since(downloadStart) + " ms");
    }

    public synchronized void onPrepareStart() {
        prepareStart = SystemClock.elapsedRealtime();
    }

    public synchronized void onAdStart(int playMode) {
        log("ad start, mode " + playMode + ", prepared in " + since(prepareStart) + " ms");
    }

    public synchronized void onAdBlocked() {
        blockedCount++;
        log("ad blocked, " + blockedCount + " so far");
    }

    public synchronized void onAllAdsFinished(int count, int finished) {
        log("break end: " + finished + " of " + count + " ads played (" + adCount + " in answer, "
                + blockedCount + " blocked)");
    }

    private static long since(long start) {
        return start == 0 ? -1 : SystemClock.elapsedRealtime() - start;
    }

    private static void log(String message) {
        LogUtils.info("adlog stats: " + message);
    }
}
