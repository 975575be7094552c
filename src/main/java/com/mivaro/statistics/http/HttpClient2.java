package com.mivaro.statistics.http;

import com.mivaro.statistics.StatisticsService;
import com.mivaro.statistics.http.callback.ResponseCallback;
import com.mivaro.statistics.tools.DataStore;
import com.mivaro.statistics.tools.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The statistics server's client: uploads a queue's fields (form-encoded, with the app key and
 * the encryption key), fetches the sampling settings and the location. The server is the
 * production one for server type "1", else the test one; LocalStorage "serverUrl" overrides
 * both. A failed upload is saved (DataStore) and sent again with the remaining data.
 */
public class HttpClient2 {

    static final String PRD_URL = "https://cloudytrace.stats.example";
    static final String SIT_URL = "http://cloudytracesit.stats.example";

    private static final Map<String, Long> lastRequests = new HashMap<>();

    private final String appKey;

    public HttpClient2(String appKey) {
        this.appKey = appKey == null ? "" : appKey;
    }

    /**
     * True when no request of this name went out within the settings' request interval
     * (seconds); the request then counts as made.
     */
    public static synchronized boolean isRequestAllowed(String name) {
        long now = System.currentTimeMillis();
        long interval = StatisticsService.getInstance().getSamplingConfig().getReqInterval() * 1000L;
        Long last = lastRequests.get(name);
        if (last != null && now - last < interval) {
            Logger.debug("HttpClient2", name + " 请求过于频繁");
            return false;
        }
        lastRequests.put(name, now);
        return true;
    }

    public static String getServerUrl() {
        StatisticsService service = StatisticsService.getInstance();
        String url = service.getLocalStorage().getString("serverUrl", "");
        if (!url.isEmpty()) {
            return url;
        }
        return "1".equals(service.getServerType()) ? PRD_URL : SIT_URL;
    }

    /**
     * Uploads one queue's fields; on failure, saves them for a later upload when asked to.
     */
    public boolean send(String queueName, String encryptKey, Map<String, Object> params, boolean saveOnFailure) {
        StringBuilder body = new StringBuilder();
        append(body, "appKey", appKey);
        append(body, "queue", queueName);
        append(body, "ek", encryptKey == null ? "" : encryptKey);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            append(body, entry.getKey(), String.valueOf(entry.getValue()));
        }
        String answer = post(getServerUrl() + "/upload.do", body.toString());
        if (answer == null) {
            if (saveOnFailure) {
                DataStore.save(queueName, encryptKey, params);
            }
            return false;
        }
        return true;
    }

    /**
     * The sampling settings (JSON), or null when the server could not be reached.
     */
    public String fetchSettings() {
        StringBuilder body = new StringBuilder();
        append(body, "appKey", appKey);
        return post(getServerUrl() + "/setting.do", body.toString());
    }

    /**
     * Asks the server where this device is; the answer goes to the callback.
     */
    public void requestLocation(ResponseCallback callback) {
        StringBuilder body = new StringBuilder();
        append(body, "appKey", appKey);
        int[] status = new int[1];
        try {
            String answer = request(getServerUrl() + "/location.do", body.toString(), status);
            callback.onLocationResult(answer);
        } catch (Exception e) {
            callback.onLocationError(status[0], e);
        }
    }

    private static void append(StringBuilder body, String key, String value) {
        try {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (Exception ignored) {
        }
    }

    private static String post(String url, String body) {
        try {
            return request(url, body, new int[1]);
        } catch (Exception e) {
            Logger.debug("post " + url + " failed: " + e);
            return null;
        }
    }

    private static String request(String url, String body, int[] status) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            status[0] = connection.getResponseCode();
            if (status[0] != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + status[0]);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
