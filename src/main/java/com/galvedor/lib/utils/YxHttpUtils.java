/*
 * Set the url in the constructor, chain setHead and setBody, then call postRequest, which does the
 * whole exchange on the calling thread and blocks until the answer or a timeout. Each call opens
 * and closes its own connection, so one object can post again with the same head and body.
 */
package com.galvedor.lib.utils;

import com.galvedor.lib.constants.YxConstants.UrlConstants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * One POST of the push library: headers, a UTF-8 body, and the answer's text for HTTP 200, else
 * the status or the exception as a failure.
 */
public class YxHttpUtils {

    private static final String TAG = "YxHttpUtils";

    public interface HttpCallback {
        void onSuccess(String result);

        void onFailure(int errorCode, String errorMsg);
    }

    private final String url;
    /**
     * setHead keeps the caller's map itself, and null leaves the current one in place.
     */
    private Map<String, String> head = new HashMap<>();
    private String body = "";

    public YxHttpUtils(String url) {
        this.url = url;
    }

    public YxHttpUtils setHead(Map<String, String> head) {
        if (head != null) {
            this.head = head;
        }
        return this;
    }

    public YxHttpUtils setBody(String body) {
        this.body = body == null ? "" : body;
        return this;
    }

    /**
     * Sends without waiting for anyone to read the answer.
     */
    public void postRequest() {
        postRequest(null);
    }

    public void postRequest(HttpCallback callback) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(UrlConstants.TIMEOUT_IN_MILLIONS);
            connection.setReadTimeout(UrlConstants.TIMEOUT_IN_MILLIONS);
            // Needed before getOutputStream so the body can be written.
            connection.setDoOutput(true);
            for (Map.Entry<String, String> entry : head.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            // Any other status, including other 2xx codes such as 204, is a failure with the
            // status and its reason phrase, and the body is not read.
            if (code != HttpURLConnection.HTTP_OK) {
                YxLogUtils.w(TAG, "[postRequest] " + url + " HTTP " + code);
                if (callback != null) {
                    callback.onFailure(code, connection.getResponseMessage());
                }
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            // Reads to the end of the stream in 4096-byte chunks and decodes the whole buffer
            // once, so a UTF-8 character split between chunks stays whole.
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            if (callback != null) {
                callback.onSuccess(buffer.toString("UTF-8"));
            }
        } catch (Exception e) {
            // Connection, write and read errors all end here with code -1 and the exception's
            // text.
            YxLogUtils.e(TAG, "[postRequest] " + url + " " + e);
            if (callback != null) {
                callback.onFailure(-1, e.toString());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
