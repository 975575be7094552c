/*
 * A process-wide singleton holding the SDK's runtime settings. It keeps the parsed server Config,
 * the set of BizType handlers, the environment and https choice behind every endpoint URL, the app
 * key, and weak references to visited activities shared with ConfigManager. The environment, https
 * and app-key setters update both this object and ConfigManager. parseConfig stores the newest
 * Config and pushes its app section into every BizType. setPeriod then gives a common period to
 * the types not covered by that section.
 */
package com.mivaro.sastatistics.tools;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.sastatistics.entity.BizType;
import com.mivaro.sastatistics.entity.Config;
import com.mivaro.sastatistics.h5parse.JSBridgeWebChromeClient;

import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/**
 * 内部全局变量配置
 */
public final class StatisticsConfig {
    private static final Object lock = new Object();
    private static StatisticsConfig instance;
    private Config config;
    private final SSLSocketFactory sslSocketFactory;
    private final Set<BizType> bizTypes;
    /** The service's settings, which the app's settings here are handed on to. */
    private ConfigManager manager;
    /**
     * Environments 0, 2 and 3 pick their own hosts and any other value the default host; https is
     * on unless the switch is 0.
     */
    private int environment = 1;
    private int httpsSwitch = 1;

    private String appKey = "";
    private List<WeakReference<Activity>> visitedActivities;

    private StatisticsConfig() {
        SSLSocketFactory temp = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null arguments make the context use the platform's default key managers, trust
            // managers and random source.
            sslContext.init(null, null, null);
            temp = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            Logger.info("StatisticsConfig", "System has no SSL support", e);
        }
        // If TLS cannot be set up, the factory stays null instead of failing construction.
        sslSocketFactory = temp;
        // 添加bizType类
        bizTypes = new HashSet<>();
        // Each BizType is created once here, and getBizTypes returns this same set, so period
        // changes affect the shared objects.
        bizTypes.add(new BizType.PageBiz());
        bizTypes.add(new BizType.PageInBiz());
        bizTypes.add(new BizType.CustomBiz());
        bizTypes.add(new BizType.LaunchBiz());
        bizTypes.add(new BizType.OrderBiz());
        bizTypes.add(new BizType.RegisterBiz());
        bizTypes.add(new BizType.VoiceBiz());
        bizTypes.add(new BizType.SearchBiz());
        bizTypes.add(new BizType.LaunchStartBiz());
        bizTypes.add(new BizType.PlayBiz());
    }

    /**
     * 获取对象
     * @param context 上下文
     * @return 配置对象
     */
    public static StatisticsConfig getInstance(Context context) {
        // Only the first call reads the context; later calls return the existing instance whatever
        // they pass.
        synchronized (lock) {
            if (instance == null) {
                context.getApplicationContext();
                instance = new StatisticsConfig();
                instance.manager = ConfigManager.getInstance(context);
                // The same list object as ConfigManager's activityRefs, so adds and removes here
                // are visible there.
                instance.visitedActivities = instance.manager.activityRefs;
            }
        }
        return instance;
    }

    /**
     * 设置debug模式，决定日志输出级别
     * @param isDebug 是否调试模式
     */
    public static void setDebugMode(boolean isDebug) {
        if (isDebug) {
            Logger.setLevel(2);
        } else {
            Logger.setLevel(Integer.MAX_VALUE);
        }
    }

    /**
     * 设置js调试开关
     * @param enable 是否调试
     */
    public static void setJsBridgeDebug(boolean enable) {
        JSBridgeWebChromeClient.debugEnabled = enable;
    }

    /**
     * 设置URL所属环境，线上环境还是测试环境
     * @param environment 环境
     */
    public final void setUrlSiteEnvironment(int environment) {
        Logger.info("StatisticsConfig", "setUrlsitOrprd--prdorsit : " + environment);
        this.environment = environment;
        manager.setEnvironment(environment);
    }

    /**
     * 设置当前是否为https模式
     * @param switchCode 标识，0:http，其他:https
     */
    public final void setHttpsSwitch(int switchCode) {
        Logger.info("StatisticsConfig", "setHttpsSwitch--code:" + switchCode);
        this.httpsSwitch = switchCode;
        manager.setHttpsSwitch(switchCode);
    }

    // 查找decorView为指定view的activity
    public final Activity findActivityByView(View view) {
        // Returns the first still-live activity whose window decor view is the given view,
        // compared by identity, or null.
        Activity activity;
        for (WeakReference<Activity> weakActivity : visitedActivities) {
            activity = weakActivity.get();
            if (activity != null && activity.getWindow().getDecorView() == view) {
                return activity;
            }
        }
        activity = null;
        return activity;
    }

    public final Config parseConfig(JSONObject json) {
        // config is replaced before the null check, so a null json still resets it to an empty
        // Config, after which hasSdkConfig is false.
        config = new Config();
        if (json == null) {
            return null;
        }
        // With both sections present, appConfig feeds every BizType's period settings and
        // sdkConfig is parsed separately. Otherwise the whole object is read as an SdkConfig.
        if (json.has("appConfig") && json.has("sdkConfig")) {
            String appConfig = json.optString("appConfig");
            config.setAppConfig(GsonUtils.fromJson(appConfig, Config.AppConfig.class));
            Config.AppConfig pageBizConfig = config.getAppConfig();
            if (pageBizConfig != null) {
                for (BizType bizData : bizTypes) {
                    bizData.setConfigPeriod(pageBizConfig);
                }
            }

            String sdkConfig = json.optString("sdkConfig");
            config.setSdkConfig(GsonUtils.fromJson(sdkConfig, Config.SdkConfig.class));
        } else {
            String sdkConfig = json.toString();
            config.setSdkConfig(GsonUtils.fromJson(sdkConfig, Config.SdkConfig.class));
        }
        return config;
    }

    /**
     * 获取数据对象
     * @return 数据对象集合
     */
    public final Set<BizType> getBizTypes() {
        return bizTypes;
    }

    /**
     * 设置发送速度参数
     * @param period 未单独配置频率的业务使用的频率
     */
    public final void setPeriod(int period) {
        // Without an app config, every type gets the period. Otherwise, types for which
        // isConfigPeriod returns true keep their current period.
        if (config == null || config.getAppConfig() == null) {
            for (BizType bizData : bizTypes) {
                bizData.setPeriod(period);
            }
        } else {
            for (BizType bizData : bizTypes) {
                if (!bizData.isConfigPeriod(config.getAppConfig())) {
                    bizData.setPeriod(period);
                }
            }
        }
    }

    /**
     * Sends every kind of record every given minutes (the server's own intervals stay).
     */
    public final void setTimelySendMode(int minute) {
        // The minutes are multiplied by 60, e.g. 5 gives 300, and passed to both setPeriod and
        // ConfigManager.updateLevel.
        setPeriod(minute * 60);
        manager.updateLevel(minute * 60);
    }

    public final void addActivity(Activity currentActivity) {
        boolean contained = false;
        // Compares live references by identity, so an activity is listed only once; cleared
        // references are not pruned here.
        for (WeakReference<Activity> weakActivity : visitedActivities) {
            if (weakActivity.get() == currentActivity) {
                contained = true;
                break;
            }
        }
        if (!contained) {
            visitedActivities.add(new WeakReference<>(currentActivity));
        }
        Logger.info("StatisticsConfig", "visit ui size is " + visitedActivities.size());
    }

    public final void removeActivity(Activity currentActivity) {
        int position = -1;
        // Only the first entry referring to this activity is removed.
        for (int i = 0; i < visitedActivities.size(); i++) {
            if (visitedActivities.get(i).get() == currentActivity) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            visitedActivities.remove(position);
        }
    }

    /**
     * 是否设置了sdkConfig
     */
    public final boolean hasSdkConfig() {
        return config != null && config.getSdkConfig() != null;
    }

    public final Config getConfig() {
        // Lazily creates an empty Config, so the result is never null.
        return (config == null) ? (config = new Config()) : config;
    }

    /**
     * 保存应用appKey，供配置接口拼接使用
     * @param appKey 应用appKey
     */
    public final void setAppKey(String appKey) {
        // A null key is stored here as an empty string, which makes getConfigUrl take the key-less
        // path.
        this.appKey = appKey != null ? appKey : "";
        manager.setAppKey(appKey);
    }

    public final String getAppKey() {
        return appKey;
    }

    protected final String[] getPageIds() {
        String[] pageIds = new String[0];
        if (config != null) {
            Config.AppConfig appConfig = config.getAppConfig();
            if (appConfig != null && appConfig.pageIdArr != null) {
                // pageIdArr is split on commas, e.g. "a,b" gives {"a","b"}. Without an app config
                // the array is empty.
                pageIds = appConfig.pageIdArr.split(",");
            }
        }
        return pageIds;
    }

    /**
     * 根据https开关和环境拼接基础url
     * @return 返回当前所需的Url
     */
    private StringBuilder buildBaseUrl() {
        StringBuilder builder = new StringBuilder();
        boolean isHttps = httpsSwitch != 0;
        String http = isHttps ? "https://" : "http://";
        builder.append(http);
        switch (environment) {
            case 0://sit环境
                builder.append("clicksit.analytics.example/");
                break;
            case 2:
                builder.append("clickxgpre.analytics.example/");
                break;
            case 3:
                builder.append("clickpre.analytics.example/");
                break;
            default: //默认环境
                builder.append("click.analytics.example/");
                break;
        }
        return builder;
    }

    protected final String getSendUrl() {
        return buildBaseUrl().append("sa/phoneSDK5.gif").toString();
    }

    protected final String getConfigUrl() {
        // With an app key, the key is appended as given as the i query parameter, e.g. key k ends
        // in "appSDKConfig.gif?i=k".
        return TextUtils.isEmpty(appKey)
                ? buildBaseUrl().append("sa/phoneSDKConfig.gif").toString()
                : buildBaseUrl().append("sa/conf/appSDKConfig.gif?i=").append(appKey).toString();
    }

    public final String getWebSocketUrl() {
        String url;
        // Always uses plain ws whatever httpsSwitch is; environments 2 and 3 share one host.
        switch (environment) {
            case 0:// sit环境
                url = "ws://savcsit.analytics.example/spm-ws/websocket/mobile";
                break;
            case 2:
            case 3:
                url = "ws://savcprexg.analytics.example/spm-ws/websocket/mobile";
                break;
            default:
                url = "ws://savc.analytics.example/spm-ws/websocket/mobile";
                break;
        }
        return url;
    }
}
