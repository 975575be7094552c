package com.mivaro.mobile.ebuy.snsdk.cache.connector;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * One image download: the answer's status and body.
 */
public class NetConnection {

    private final HttpURLConnection mConnection;

    public NetConnection(HttpURLConnection connection) {
        mConnection = connection;
    }

    public int getResponseCode() throws IOException {
        return mConnection.getResponseCode();
    }

    public InputStream getInputStream() throws IOException {
        return mConnection.getInputStream();
    }

    public void disconnect() {
        mConnection.disconnect();
    }
}
