package com.mivaro.sastatistics.tools;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.mivaro.sastatistics.crypto.DataEncryptor;
import com.mivaro.sastatistics.util.StringValidator;
import com.mivaro.sastatistics.entity.ArrayMap;
import com.mivaro.sastatistics.entity.Config;

import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/**
 * ConfigManager handles SDK configuration, URL building and the encryption config.
 *
 * Different environments use different base URLs,
 * which are set via {@link #setEnvironment(int)}.
 */
public final class ConfigManager {
    private static ConfigManager instance;
    private static final Object lock = new Object();

    // Configuration state
    private Config config = new Config();
    // Receives the encryption config parsed from the server response.
    private DataEncryptor dataEncryptor = new DataEncryptor();

    // Environment: 0=SIT, 2=XG pre-release, 3=pre-release, anything else=production (default: 1)
    private int environment = 1;

    // URL builder state
    private int httpsSwitch = 1; // non-zero=https, 0=http
    private String appKey = "";

    private long serverTime = -1L;
    private long localElapsed = -1L;

    private SSLSocketFactory sslSocketFactory;

    /** The visited activities, the same list that StatisticsProcessor.setVisitUI fills through StatisticsConfig. */
    final List<WeakReference<Activity>> activityRefs = new ArrayList<>();
    private ArrayMap<DataCollector> handlers;

    /**
     * A missing TLS implementation leaves sslSocketFactory null instead of failing construction.
     */
    private ConfigManager() {
        SSLSocketFactory factory = null;
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            factory = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            Logger.info("StatisticsConfig", "System has no SSL support", e);
        }
        this.sslSocketFactory = factory;

        // Keys are event type codes. EventCollector and TimerCollector also receive their key as
        // an argument, so the two numbers must match when adding entries.
        handlers = new ArrayMap<>();
        handlers.put(1, new DataCollector.SessionCollector());
        handlers.put(19, new DataCollector.ExposureCollector());
        handlers.put(2, new DataCollector.EventCollector(2));
        handlers.put(3, new DataCollector.PageCollector());
        handlers.put(4, new DataCollector.ClickCollector());
        handlers.put(8, new DataCollector.EventCollector(8));
        handlers.put(9, new DataCollector.EventCollector(9));
        handlers.put(11, new DataCollector.DeviceCollector());
        handlers.put(13, new DataCollector.EventCollector(13));
        handlers.put(18, new DataCollector.CrashCollector());
        handlers.put(17, new DataCollector.NetCollector());
        handlers.put(14, new DataCollector.TimerCollector(14));
        handlers.put(15, new DataCollector.TimerCollector(15));
        handlers.put(21, new DataCollector.TimerCollector(21));
        handlers.put(20, new DataCollector.LocationCollector());
    }

    /**
     * context must be non-null. It is not stored, because this instance keeps no context.
     */
    public static ConfigManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                context.getApplicationContext();
                instance = new ConfigManager();
            }
        }
        return instance;
    }

    // ====================== Public config methods ======================

    public static void setLogEnabled(boolean enabled) {
        if (enabled) {
            Logger.setLevel(Log.VERBOSE);
        } else {
            // Integer.MAX_VALUE is above every android.util.Log level, so nothing is logged.
            Logger.setLevel(Integer.MAX_VALUE);
        }
    }

    public static void setStrictValidation(boolean enabled) {
        StringValidator.enabled = enabled;
    }

    // ====================== Configuration methods ======================

    private boolean hasAppConfig() {
        return config.appConfig != null;
    }

    /**
     * Build the base URL based on https switch and environment.
     *
     * @return the base URL prefix (scheme + domain), ready for appending paths.
     */
    private StringBuilder buildBaseUrl() {
        // A new builder is created on each call, so appending a path never alters later URLs.
        // Environment 1 and any unknown value fall through to production.
        boolean useHttps = httpsSwitch != 0;

        StringBuilder sb = new StringBuilder();
        sb.append(useHttps ? "https://" : "http://");

        switch (environment) {
            case 0:
                sb.append("clicksit.stats.example/");
                break;
            case 3:
                sb.append("clickpre.stats.example/");
                break;
            case 2:
                sb.append("clickxgpre.stats.example/");
                break;
            default:
                sb.append("click.stats.example/");
                break;
        }

        return sb;
    }

    public final Activity findActivityByView(View view) {
        for (WeakReference<Activity> r : activityRefs) {
            Activity activity = r.get();
            // Matches by decor view identity. References whose activity is gone are skipped.
            if (activity != null && activity.getWindow().getDecorView() == view) {
                return activity;
            }
        }
        return null;
    }

    protected final ArrayMap<DataCollector> getHandlers() {
        return handlers;
    }

    /**
     * Parse the JSON config returned from server and apply it.
     *
     * @param config_json pass null to retrieve the current cached config
     * @return the parsed Config object
     */
    protected final Config parseConfig(JSONObject config_json) {
        if (config_json == null) {
            return this.config;
        }

        // Parse appConfig and sdkConfig
        if (config_json.has("sdkConfig")) {
            String appConfigJson = config_json.optString("appConfig");
            this.config.appConfig = GsonUtils.fromJson(appConfigJson, Config.AppConfig.class);

            String sdkConfigJson = config_json.optString("sdkConfig");
            this.config.sdkConfig = GsonUtils.fromJson(sdkConfigJson, Config.SdkConfig.class);

            // Parse encryptConfig; a missing object leaves the defaults of a new EncryptConfig.
            JSONObject encryptJson = config_json.optJSONObject("encryptConfig");
            Config.EncryptConfig encryptConfig = new Config.EncryptConfig();
            if (encryptJson != null) {
                String enabledStr = encryptJson.optString("ena");
                // Only an explicit "false", in any letter case, turns encryption off. Any other
                // value keeps the default.
                if ("false".equalsIgnoreCase(enabledStr)) {
                    encryptConfig.encryptFlag = false;
                }
                encryptConfig.pubEntry = encryptJson.optString("pub");
                encryptConfig.versionType = encryptJson.optString("version");
            }
            this.config.encryptConfig = encryptConfig;
        } else {
            this.config.sdkConfig = GsonUtils.fromJson(config_json.toString(), Config.SdkConfig.class);
        }

        // Apply appConfig to collectors
        if (this.config.appConfig != null) {
            for (DataCollector q : handlers) {
                q.applyConfig(this.config.appConfig);
            }
        }

        // Take the server time from sdkConfig
        if (this.config.sdkConfig != null) {
            long tm = -1L;
            try {
                // A null or non-numeric serverTime throws NumberFormatException and leaves tm at
                // -1.
                tm = Long.valueOf(this.config.sdkConfig.serverTime);
            } catch (NumberFormatException ignored) {}

            // serverTime and localElapsed are always set together. elapsedRealtime is monotonic,
            // so later corrections ignore changes to the wall clock.
            if (tm > 0L) {
                this.serverTime = tm;
                this.localElapsed = SystemClock.elapsedRealtime();
            }
        }

        // Apply encryptConfig to DataEncryptor
        if (this.config.encryptConfig != null) {
            this.dataEncryptor.updateConfig(this.config.encryptConfig);
        }

        return this.config;
    }

    /**
     * Adjust a time string using server-time correction + known currentTime.
     *
     * @param time_property the raw time string to correct
     * @return the corrected time string, or "" if input was empty
     */
    protected final String adjustTime(String time_property) {
        String newTime = "";
        if (!TextUtils.isEmpty(time_property)) {
            Logger.info("StatisticsConfig", "need to change time is " + time_property);
            long currentTime = System.currentTimeMillis();
            // serverTime is passed here even when it is still -1.
            newTime = AntiCheatHelper.adjustTime(serverTime, currentTime, time_property);
        }
        return newTime;
    }

    /**
     * Get the formatted current time string.
     * If server time is available, compute and apply correction.
     *
     * @param with_correction whether to apply server-time correction
     * @return formatted time string
     */
    protected final String formatTime(boolean with_correction) {
        String tp;
        // The correction relies on serverTime and localElapsed from parseConfig. getCurrentTime
        // enables it only once hasServerTime is true.
        if (with_correction) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            tp = AntiCheatHelper.adjustTime(serverTime, localElapsed, elapsedRealtime);
        } else {
            tp = AntiCheatHelper.generateFst();
        }
        return tp;
    }

    // ====================== Level management ======================

    public final void updateLevel(int level) {
        // Collectors that accept the current appConfig keep their level, and only the others
        // change. Without an appConfig every collector changes.
        if (hasAppConfig()) {
            Config.AppConfig app = this.config.appConfig;
            for (DataCollector a : handlers) {
                if (!a.accepts(app)) {
                    a.setLevel(level);
                }
            }
        } else {
            for (DataCollector a : handlers) {
                a.setLevel(level);
            }
        }
    }

    // ====================== Accessors ======================

    public final Config getConfig() {
        if (this.config == null) {
            this.config = new Config();
        }
        return this.config;
    }

    public final void setEnvironment(int environment) {
        Logger.info("StatisticsConfig", "setUrlsitOrprd--prdorsit : " + environment);
        this.environment = environment;
    }

    public final void setAppKey(String appKey) {
        // null becomes "", so getConfigUrl falls back to the generic path.
        this.appKey = appKey == null ? "" : appKey;
    }

    public final void setHttpsSwitch(int httpsAuto) {
        Logger.info("StatisticsConfig", "setHttpsSwitch--code:" + httpsAuto);
        this.httpsSwitch = httpsAuto;
    }

    protected final String[] getPageIds() {
        String[] retArray = new String[]{};
        if (hasAppConfig()) {
            String pageIdArr = this.config.appConfig.pageIdArr;
            if (pageIdArr != null) {
                // split drops trailing empty strings: "a,,b," gives ["a", "", "b"].
                retArray = pageIdArr.split(",");
            }
        }
        return retArray;
    }

    protected final boolean hasSdkConfig() {
        return this.config.sdkConfig != null;
    }

    protected final boolean hasServerTime() {
        return serverTime > 0;
    }

    protected final String getCurrentTime() {
        return formatTime(hasServerTime());
    }

    // ====================== URL builder methods ======================

    /** Get the DataEncryptor instance. */
    public final DataEncryptor getDataEncryptor() {
        return dataEncryptor;
    }

    /** Get the appKey. */
    public final String getAppKey() {
        return appKey;
    }

    /**
     * Get the log URL for statistics uploads.
     */
    /** Where batches are uploaded. */
    protected final String getUploadUrl() {
        return buildBaseUrl().append("sa/phoneSDK5.gif").toString();
    }

    /** The first part of a click's path: the app's key. */
    protected final String getSafpPrefix() {
        return appKey;
    }

    /** The waiting uploads are sent only once the server's settings are in. */
    protected final boolean isFlushBlocked() {
        return !hasSdkConfig();
    }

    protected final boolean isSyncBlocked() {
        return !hasSdkConfig();
    }

    protected final String getLogUrl() {
        return buildBaseUrl().append("sa/saSdkLog.gif").toString();
    }

    /**
     * Get the config URL for fetching server configuration.
     */
    protected final String getConfigUrl() {
        // Without an appKey the generic config path is used. Otherwise the key is appended as it
        // is, without encoding.
        if (TextUtils.isEmpty(appKey)) {
            return buildBaseUrl().append("sa/phoneSDKConfig.gif").toString();
        } else {
            return buildBaseUrl().append("sa/conf/appSDKConfig.gif").append("?i=").append(appKey).toString();
        }
    }

    /**
     * Get the WebSocket URL for debug channel.
     */
    public final String getWebSocketUrl() {
        // Always ws, independent of httpsSwitch. Environments 2 and 3 share one host.
        switch (environment) {
            case 0:
                return "ws://savcsit.stats.example/spm-ws/websocket/mobile";
            case 3:
            case 2:
                return "ws://savcprexg.stats.example/spm-ws/websocket/mobile";
            default:
                return "ws://savc.stats.example/spm-ws/websocket/mobile";
        }
    }

}
