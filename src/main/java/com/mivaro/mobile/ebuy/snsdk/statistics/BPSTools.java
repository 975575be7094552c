package com.mivaro.mobile.ebuy.snsdk.statistics;

import android.content.Context;
import android.os.SystemClock;
import java.util.HashMap;
import java.util.Map;

/**
 * Business performance of a named step (a page route, say): start marks it, success or fail
 * closes it, and the outcome with the time it took goes to the statistics hook as custom data
 * of type "bps". Without a hook nothing is sent.
 */
public final class BPSTools {

    private static final Map<String, Long> START_TIMES = new HashMap<String, Long>();

    private BPSTools() {
    }

    public static synchronized void start(Context context, String name) {
        START_TIMES.put(name, SystemClock.elapsedRealtime());
    }

    public static void success(Context context, String name, int count) {
        Map<String, Object> data = close(name);
        data.put("result", "success");
        data.put("count", count);
        send(name, data);
    }

    public static void fail(Context context, String name, String errorCode, String errorType, String detail) {
        Map<String, Object> data = close(name);
        data.put("result", "fail");
        data.put("errorCode", errorCode);
        data.put("errorType", errorType);
        data.put("detail", detail);
        send(name, data);
    }

    private static synchronized Map<String, Object> close(String name) {
        Long start = START_TIMES.remove(name);
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("cost", start == null ? -1L : SystemClock.elapsedRealtime() - start);
        return data;
    }

    private static void send(String name, Map<String, Object> data) {
        StatisticsHook hook = StatisticsHookManager.getInstance().getHook();
        if (hook != null) {
            hook.setCustomData("bps", name, data, false);
        }
    }
}
