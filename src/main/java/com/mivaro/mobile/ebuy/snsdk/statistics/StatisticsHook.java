package com.mivaro.mobile.ebuy.snsdk.statistics;

import android.webkit.WebView;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Lets the application's performance monitor see the SDK's page loads and connections.
 */
public interface StatisticsHook {

    void loadUrl(WebView view, String url);

    HttpURLConnection openConnection(URL url) throws IOException;

    void setCustomData(String key, String value, Object data, boolean isRealTime);
}
