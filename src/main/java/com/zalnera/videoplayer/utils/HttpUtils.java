package com.zalnera.videoplayer.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP for the video view's calls to the local stream server.
 */
public class HttpUtils {

    /**
     * POSTs body (nothing when null) to url, waiting at most timeoutMillis to connect and to read.
     * Answers the response body, or null when the request fails or the server answers an error.
     */
    public static String httpPost(String url, String body, int timeoutMillis) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeoutMillis);
            conn.setReadTimeout(timeoutMillis);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            try {
                if (body != null) {
                    out.write(body.getBytes("UTF-8"));
                }
            } finally {
                out.close();
            }
            if (conn.getResponseCode() >= 400) {
                LogUtils.error("httpPost " + url + " answered " + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    answer.write(buffer, 0, read);
                }
                return answer.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtils.error("httpPost " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
