package com.mivaro.mobile.ebuy.snsdk.cache.connector;

import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the image loader's connections; the application may put one in that rewrites addresses.
 * Null when the address can't be opened.
 */
public class NetConnector {

    private static final int TIMEOUT_MS = 20000;

    public NetConnection connect(String urlStr) {
        try {
            HttpURLConnection connection = HttpUrlConnectionUtils.openConnection(new URL(urlStr));
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoInput(true);
            connection.connect();
            return new NetConnection(connection);
        } catch (IOException e) {
            SuningLog.e("NetConnector", e);
            return null;
        }
    }
}
