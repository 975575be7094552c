package com.mivaro.mobile.ebuy.snsdk.statistics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens connections through the statistics hook when one is set, so they are measured.
 */
public final class HttpUrlConnectionUtils {

    private HttpUrlConnectionUtils() {
    }

    public static HttpURLConnection openConnection(URL url) throws IOException {
        StatisticsHook hook = StatisticsHookManager.getInstance().getHook();
        return hook != null ? hook.openConnection(url) : (HttpURLConnection) url.openConnection();
    }
}
