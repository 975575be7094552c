package com.mivaro.statistics.common;

import android.content.Context;

import com.mivaro.statistics.StatisticsService;
import com.mivaro.statistics.collector.ErrorCollector;
import com.mivaro.statistics.tools.StatisticsUtils;

import org.json.JSONObject;

/**
 * The app's run data for the system-info upload: memory, threads, time since start, the
 * crashes and ANRs since the last upload, and the page timings (PerfMonitor).
 */
public final class RuntimeMonitor {

    private static long startTime;
    private static long usedMemory;
    private static long maxMemory;
    private static int threadCount;

    private RuntimeMonitor() {
    }

    public static void init(Context context) {
        startTime = System.currentTimeMillis();
        refresh();
    }

    public static synchronized void refresh() {
        Runtime runtime = Runtime.getRuntime();
        usedMemory = runtime.totalMemory() - runtime.freeMemory();
        maxMemory = runtime.maxMemory();
        threadCount = Thread.activeCount();
    }

    /**
     * The last sample, with the crash and ANR lists taken out of the collector.
     */
    public static synchronized JSONObject getRunData() {
        JSONObject data = new JSONObject();
        try {
            data.put("usedMemory", usedMemory);
            data.put("maxMemory", maxMemory);
            data.put("threadCount", threadCount);
            data.put("runTime", startTime == 0 ? 0 : System.currentTimeMillis() - startTime);
            data.put("crashCount", ErrorCollector.crashList.size());
            data.put("crash", StatisticsUtils.drainList(ErrorCollector.crashList));
            data.put("anrCount", ErrorCollector.anrList.size());
            data.put("anr", StatisticsUtils.drainList(ErrorCollector.anrList));
            synchronized (PerfMonitor.class) {
                data.put("pageCount", PerfMonitor.pageCount);
                data.put("pageTime", PerfMonitor.totalPageTime);
            }
        } catch (Exception ignored) {
        }
        return data;
    }

    /**
     * Network checks run when the sampling settings ask for them.
     */
    public static final class NetworkChecker {
        public static boolean isEnabled() {
            return StatisticsService.getInstance().getSamplingConfig().isNetCheck();
        }
    }

    /**
     * Pages shown and the time spent on them since the last system-info upload.
     */
    public static final class PerfMonitor {
        static int pageCount;
        static long totalPageTime;

        public static synchronized void recordPage(long millis) {
            pageCount++;
            totalPageTime += millis;
        }

        public static synchronized void reset() {
            pageCount = 0;
            totalPageTime = 0;
        }
    }
}
