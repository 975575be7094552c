/*
 * Static facade over the StatisticsService singleton. Build collects the settings, and start sets
 * the application context before handing the settings to init. The error and performance calls
 * check checkEnabled and push records straight onto the service's queues, while setCustomData
 * passes formatted values to the service. Page timing pairs onResume with onPause through
 * pageStarts, which is keyed by page name. The measured times build up in the service's local
 * storage under "time_data".
 */
package com.mivaro.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.mivaro.statistics.beans.PerfBean;
import com.mivaro.statistics.common.RuntimeMonitor;
import com.mivaro.statistics.tools.LocalStorage;
import com.mivaro.statistics.tools.Logger;
import com.mivaro.statistics.tools.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The cloud trace statistics SDK's entry: setAppKey(...)...start(application) starts it; the
 * static calls record custom data, business errors, performance points, the user and page
 * times. Nothing is recorded before it is started or while the sampling settings switch
 * collection off.
 */
public final class CloudytraceStatisticsProcessor {

    /**
     * Resume time in milliseconds for each page name. The map is guarded by its own lock, and each
     * entry lasts until the matching onPause removes it.
     */
    private static final Map<String, Long> pageStarts = new HashMap<>();

    private CloudytraceStatisticsProcessor() {
    }

    /**
     * Starts a fresh Build; the settings chain from here and end with start.
     */
    public static Build setAppKey(String appKey) {
        return new Build().setAppKey(appKey);
    }

    /** 1: the production server; anything else: the test server. */
    public static void setUrlsitOrprd(int type) {
        StatisticsService.getInstance().setServerType(type);
    }

    public static void setCellPhoneType(String type) {
        StatisticsService.getInstance().landType = type;
    }

    public static void setUserId(String userId) {
        StatisticsService service = StatisticsService.getInstance();
        // A null id becomes an empty string, so the stored value is never null.
        service.accountId = userId == null ? "" : userId;
        // Before start has set a context, the id is kept only in memory on the service.
        if (StatisticsService.getContext() != null) {
            service.getLocalStorage().putString("userId", service.accountId);
        }
    }

    public static void setCustomData(String tag, String describe, Object value) {
        setCustomData(tag, describe, value, true, false);
    }

    public static void setCustomData(String tag, String describe, Object value, boolean probability) {
        setCustomData(tag, describe, value, probability, false);
    }

    /**
     * @param probability    subject to the custom sampling rate
     * @param immediateClear send the custom queue at once
     */
    public static void setCustomData(String tag, String describe, Object value, boolean probability, boolean immediateClear) {
        // The value goes through formatCustomData with its tag before the service gets it;
        // probability and immediateClear pass through unchanged.
        StatisticsService.getInstance().setCustomData(tag, describe, StatisticsUtils.formatCustomData(value, tag), null,
                probability, immediateClear);
    }

    /**
     * Queues a business error, as JSON when the settings ask for it, while business errors are
     * sampled.
     */
    public static void setBusiExceptionData(String module, String page, String errorCode, String errorField,
                                            String errorDetail, String errorThrowable, String serverSite, String track,
                                            String level) {
        StatisticsService service = StatisticsService.getInstance();
        // Skipped when the SDK is not enabled or when the sampling settings leave business errors
        // out.
        if (!service.checkEnabled() || !service.getSamplingConfig().isBusinessErrorSamp()) {
            return;
        }
        String time = StatisticsUtils.getCurrentTimeStamp();
        // The settings choose between a JSON record and a pipe-joined line holding the same
        // fields.
        if (service.getSamplingConfig().isBusinessErrorJsonSwitch()) {
            try {
                JSONObject error = new JSONObject();
                error.put("time", time);
                error.put("module", module);
                error.put("page", page);
                error.put("errorCode", errorCode);
                error.put("errorField", errorField);
                error.put("errorDetail", errorDetail);
                error.put("errorThrowable", errorThrowable);
                error.put("serverSite", serverSite);
                error.put("track", track);
                error.put("level", level);
                error.put("session", service.getSessionId());
                service.businessJsonList.add(error);
            } catch (Exception e) {
                // A failed JSON put drops only this record, and the failure is logged.
                Logger.logError("setBusiExceptionData", e);
            }
        } else {
            // Detail and throwable are Base64-encoded, so a "|" inside them cannot add fields. The
            // line has eleven fields:
            // time|module|page|errorCode|errorField|detail|throwable|serverSite|track|level|session.
            service.businessErrorList.add(time + "|" + module + "|" + page + "|" + errorCode + "|" + errorField + "|"
                    + StatisticsUtils.base64EncodeString(errorDetail) + "|" + StatisticsUtils.base64EncodeString(errorThrowable)
                    + "|" + serverSite + "|" + track + "|" + level + "|" + service.getSessionId());
        }
    }

    public static void setPerfData(String module, String point, String status, String result, String content) {
        StatisticsService service = StatisticsService.getInstance();
        // Performance points ignore business-error sampling and need only the enabled check.
        if (service.checkEnabled()) {
            service.perfList.add(new PerfBean(module, point, status, result, content, StatisticsUtils.getCurrentTimeStamp()));
        }
    }

    public static void onResume(Context context) {
        // A later onResume for the same page overwrites the start time, so only the last resume is
        // timed.
        if (context != null) {
            synchronized (pageStarts) {
                pageStarts.put(pageName(context), System.currentTimeMillis());
            }
        }
    }

    /**
     * Adds the time since onResume of this page to the page times of the next system-info
     * upload ("page|millis", joined by "#@#").
     */
    public static void onPause(Context context) {
        // Nothing is timed before start, because the times are kept in the service's storage.
        if (context == null || StatisticsService.getContext() == null) {
            return;
        }
        Long start;
        synchronized (pageStarts) {
            start = pageStarts.remove(pageName(context));
        }
        // A pause with no recorded resume is ignored.
        if (start == null) {
            return;
        }
        // For example, a resume at 1000 ms and a pause at 4500 ms give 3500.
        long millis = System.currentTimeMillis() - start;
        RuntimeMonitor.PerfMonitor.recordPage(millis);
        LocalStorage storage = StatisticsService.getInstance().getLocalStorage();
        String times = storage.getString("time_data", "");
        String entry = pageName(context) + "|" + millis;
        // Entries are appended to the stored string: "A|3500" followed by "B|200" becomes
        // "A|3500#@#B|200".
        storage.putString("time_data", TextUtils.isEmpty(times) ? entry : times + "#@#" + entry);
    }

    private static String pageName(Context context) {
        // Activities are keyed by their full class name and other contexts by their simple name,
        // so a pause matches its resume only when both use the same context class.
        return context instanceof Activity ? context.getClass().getName() : context.getClass().getSimpleName();
    }

    /**
     * The SDK's settings, read once when it starts.
     */
    public static final class Build {
        String appKey = "";
        String channel = "";
        /**
         * The default, 1, selects the production server.
         */
        int serverEnv = 1;
        boolean isDebug = false;
        boolean isEnableLocation = false;
        boolean isUpdateRatio = true;
        boolean isCatchCrash = true;
        boolean isCatchFatalException = false;
        boolean isCatchNativeCrash = true;
        boolean miniProgramFilterFlag = false;
        CloudytraceListener cloudytraceListener;
        ManuallySpecifyListener manuallySpecifyListener;
        String maaKey = "";
        boolean isDnsFastest = false;
        boolean isHttpFastest = false;
        boolean isHttpsFastest = false;
        String proxyParameter = "";
        boolean encrypt = false;

        public Build setAppKey(String appKey) {
            // A null app key or channel becomes an empty string.
            this.appKey = appKey == null ? "" : appKey;
            return this;
        }

        public Build setChannel(String channel) {
            this.channel = channel == null ? "" : channel;
            return this;
        }

        public Build enableLocation(boolean enable) {
            this.isEnableLocation = enable;
            return this;
        }

        public Build enableDebug(boolean enable) {
            this.isDebug = enable;
            return this;
        }

        public Build enableCrash(boolean enable) {
            this.isCatchCrash = enable;
            return this;
        }

        /** 1: the production server; anything else: the test server. */
        public Build setUrlsitOrprd(int env) {
            this.serverEnv = env;
            return this;
        }

        public void start(Application application) {
            // The application context is set before init. Calls that need getContext, such as
            // onPause and the storage step of setUserId, depend on it.
            StatisticsService.setContext(application);
            StatisticsService.getInstance().init(this);
        }
    }
}
