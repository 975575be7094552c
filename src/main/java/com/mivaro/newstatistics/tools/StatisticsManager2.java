package com.mivaro.newstatistics.tools;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The player statistics: a session that lasts one report interval, the common fields of each
 * report, and the upload. A report that can't be sent is kept (at most MAX_PENDING) and sent
 * again before the next one.
 */
public final class StatisticsManager2 {

    static final int MAX_PENDING = 50;

    private static StatisticsManager2 instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<String> pending = new ArrayList<>();
    private Context context;
    private int env = 1;
    private String appKey = "";
    private String terminal = "androidphone";
    private long intervalSeconds = 120;
    private String sessionId = UUID.randomUUID().toString();
    private long sessionStart = System.currentTimeMillis();

    public static synchronized StatisticsManager2 getInstance() {
        if (instance == null) {
            instance = new StatisticsManager2();
        }
        return instance;
    }

    public void init(Context context, boolean debug, int env, String appKey) {
        this.context = context.getApplicationContext();
        this.env = env;
        this.appKey = appKey == null ? "" : appKey;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setInterval(long seconds) {
        this.intervalSeconds = seconds;
    }

    public boolean isInitialized() {
        return context != null;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Starts a new session once the report interval has passed since the current one began.
     */
    public synchronized void refresh() {
        long now = System.currentTimeMillis();
        if (now - sessionStart >= intervalSeconds * 1000) {
            sessionId = UUID.randomUUID().toString();
            sessionStart = now;
        }
    }

    /**
     * A play address without its query and fragment, which carry one-time tokens.
     */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        int cut = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            cut = query;
        }
        if (fragment >= 0 && fragment < cut) {
            cut = fragment;
        }
        return url.substring(0, cut);
    }

    /**
     * The fields every report carries, then the given ones.
     */
    public Map<String, String> getParams(StatisticConstant.DataType type, String url) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("dt", type == null ? "event" : type.getCode());
        params.put("appkey", appKey);
        params.put("terminal", terminal);
        params.put("model", Build.MODEL);
        params.put("os", Build.VERSION.RELEASE);
        params.put("time", String.valueOf(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(url)) {
            params.put("url", url);
        }
        return params;
    }

    /**
     * Sends one report of this type with the module's fields on the background thread, in the
     * session that was current when it ran (as PlayOnlineRunnable does for a play address).
     */
    public void send(final StatisticConstant.DataType type, final String module, final Map<String, String> map,
                     final Map<String, String> extMap) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String session = getSessionId();
                refresh();
                Map<String, String> params = getParams(type, null);
                params.put("module", module);
                if (map != null) {
                    params.putAll(map);
                }
                if (extMap != null) {
                    params.putAll(extMap);
                }
                report(session, params);
            }
        });
    }

    /**
     * Sends an event of the given domain with its fields.
     */
    public void sendEvent(final String eventId, final String domain, final Map<String, String> param) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = getParams(null, null);
                params.put("eventid", eventId);
                params.put("domain", domain);
                if (param != null) {
                    params.putAll(param);
                }
                report(getSessionId(), params);
            }
        });
    }

    /**
     * Sends what was kept, then this report; whatever fails stays for the next time.
     */
    public synchronized void report(String session, Map<String, String> params) {
        StringBuilder body = new StringBuilder("sid=").append(encode(session));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.append('&').append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        pending.add(body.toString());
        while (!pending.isEmpty()) {
            if (!post(pending.get(0))) {
                break;
            }
            pending.remove(0);
        }
        while (pending.size() > MAX_PENDING) {
            pending.remove(0);
        }
    }

    /**
     * The report server of the environment; the app's preference "reportUrl" (file
     * "newstatistics") points it elsewhere.
     */
    String getReportUrl() {
        String url = context == null ? "" : context.getSharedPreferences("newstatistics", Context.MODE_PRIVATE).getString("reportUrl", "");
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return env == 0 ? "http://playsit.stats.example/1.html" : "https://play.stats.example/1.html";
    }

    boolean post(String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(getReportUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
