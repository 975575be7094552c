/*
 * A process-wide entry point that forwards playback statistics to the statistics library and to an
 * optional callback. init stores the enabled flag and, the first time it is enabled, keeps the
 * application context and runs the library setup. The send methods build parameter maps from a
 * PlaybackInfo through StatsParamMaps. Play and online reports reach the listener whether or not
 * reporting is enabled, while library calls happen only when enabled and catch any exception they
 * throw.
 */
package com.mivaro.oneplayer.commonutils.snstatistics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivaro.newstatistics.tools.StatisticConstant;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.Map;

/**
 * 数据统计管理器
 * 1.初始化统计模块
 * 2.依据业务逻辑按需上报数据
 */
public class SNStatisticsManager {
    private Context context;
    @SuppressLint("StaticFieldLeak")
    private static SNStatisticsManager instance;
    private StatsCallback listener;
    /**
     * False until init is called with enable true; every library call checks it first.
     */
    private boolean enabled = false;

    private SNStatisticsManager() {
    }

    /**
     * 获取单例
     */
    public static SNStatisticsManager getInstance() {
        // Creates the instance lazily under a class lock. The null check is repeated inside the
        // lock so that two first callers cannot both create one.
        if (instance == null) {
            synchronized (SNStatisticsManager.class) {
                if (instance == null) {
                    instance = new SNStatisticsManager();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化统计模块
     *
     * @param context 上下文
     * @param enable  是否开启统计
     */
    public void init(Context context, boolean enable) {
        // enabled follows the latest call, but the setup block runs only once, because later calls
        // find context already set. context must be non-null when setup runs.
        this.enabled = enable;
        if (this.context == null && enable) {
            this.context = context.getApplicationContext();
            String appKey = AppConfig.getAppKeyById(AppConfig.getCurrentAppId());
            if (TextUtils.isEmpty(appKey)) {
                appKey = "YOUR_APP_KEY";
            }
            // 0 when AppConfig reports SIT, otherwise 1; passed along with the app key and the
            // application into the chained setup calls.
            int env = AppConfig.isSit() ? 0 : 1;
            com.mivaro.newstatistics.a_2.a().a(false)
                    .a(env).a(appKey).a(((Application) this.context.getApplicationContext()));

            com.mivaro.newstatistics.a_2.a("androidphone");

            //设置自己上报的时间间隔
            com.mivaro.newstatistics.a_2.a(120L);
        }
    }


    public void sendEvent(String eventId, String domain, Map param) {
        if (enabled) {
            try {
                // Any exception from this call is caught and dropped, so it never reaches the
                // caller.
                com.mivaro.newstatistics.a_2.a(eventId, domain, param);
            } catch (Exception e) {
            }
        }
    }


    public void sendAdEvent(String eventID, @NonNull PlaybackInfo info) {
        // Relies on sendEvent's enabled check and passes an empty domain.
        sendEvent(eventID, "", StatsParamMaps.buildAdParams(info));
    }

    public void sendHeartbeat(@NonNull PlaybackInfo info) {
        // Relies on reportToSdk's enabled check; the listener is not told about heartbeats.
        reportToSdk(StatisticConstant.DataType.HEARTBEAT, StatsParamMaps.buildHeartbeatParams(info), StatsParamMaps.buildSdkParams(info));
    }


    public void sendPlay(@NonNull PlaybackInfo info) {
        if (listener != null) {
            // The maps are built a second time for the library call below, so the listener
            // receives its own instances.
            listener.onReport(StatsParamMaps.buildPlayParams(info), StatsParamMaps.buildPlayDetailParams(info), 1);
        }
        if (enabled) {
            reportToSdk(StatisticConstant.DataType.PLAY, StatsParamMaps.buildPlayParams(info), StatsParamMaps.buildPlayDetailParams(info));
        }

    }


    public void sendPlayOnline(@NonNull PlaybackInfo info) {
        if (listener != null) {
            listener.onReport(StatsParamMaps.buildPlayOnlineParams(info), StatsParamMaps.buildChannelParams(info), 2);
        }
        if (enabled) {
            reportToSdk(StatisticConstant.DataType.PLAYONLINE, StatsParamMaps.buildPlayOnlineParams(info), StatsParamMaps.buildChannelParams(info));
        }

    }


    /**
     * Logs the maps after a successful call, and logs any exception instead of rethrowing it.
     */
    private void reportToSdk(StatisticConstant.DataType dataType, Map<String, String> map, Map<String, String> extMap) {
        if (enabled) {
            try {
                com.mivaro.newstatistics.a_2.a(context, dataType, "oneplayer", map, extMap);
                LogUtils.debug("SNStats sdk dataType = " + dataType.name() + ",map:" + map + "=============extMap:" + extMap);
            } catch (Exception e) {
                LogUtils.debug("SNStatisticsManager Exception:" + e);
            }
        }
    }


    /**
     * 设置统计信息回调
     *
     * @param listener 统计信息回调
     */
    public void setListener(StatsCallback listener) {
        this.listener = listener;
    }


}
