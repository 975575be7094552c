package com.mivanix.adsdk.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad SDK's requests: an ad (its answer read by AdResponseParser), and the counting of an
 * ad's showing and clicks. All go out on a background thread.
 */
public class AdHttpClient {

    private static final int TIMEOUT = 10000;
    private static AdHttpClient instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static synchronized AdHttpClient getInstance() {
        if (instance == null) {
            instance = new AdHttpClient();
        }
        return instance;
    }

    /**
     * Asks for an ad; the listener hears on the calling thread (which needs a Looper).
     */
    public void requestAd(ResponseListener listener, final String url, Context context) {
        final AdResponseParser parser = new AdResponseParser(listener);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = get(url);
                if (body == null) {
                    parser.onNetworkError();
                } else {
                    parser.parseResponse(body);
                }
            }
        });
    }

    public void reportExposure(String url, Context context) {
        report(url);
    }

    public void reportClick(String url, Context context) {
        report(url);
    }

    private void report(final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                get(url);
            }
        });
    }

    /** The body of a GET answered with 200, else null. */
    static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
