/*
 * Holds the sampling and collection settings, read from a JSON document that is either cached in
 * LocalStorage under "setting" or newly received from the server. The constructor sets defaults
 * and then parses the cached copy. Later server responses pass through parseSettings again, which
 * overwrites the fields, stores the JSON, saves the server time and IP, and notifies the service's
 * listeners. Before any field is read, applyLogUserConfig may rewrite the JSON to full sampling
 * for a listed user or device, and it tracks that state with the "user_specified" flag. The
 * remaining methods are getters, two setters and summaries used by the rest of the service.
 */
package com.mivaro.statistics.sampling;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.mivaro.statistics.CloudytraceListener;
import com.mivaro.statistics.ManuallySpecifyListener;
import com.mivaro.statistics.StatisticsService;
import com.mivaro.statistics.tools.LocalStorage;
import com.mivaro.statistics.tools.Logger;
import com.mivaro.statistics.tools.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigSettings {
    private boolean adrCheck;
    private int adrTimeLatency;
    private boolean anrEnabled;
    private boolean ajaxErrorSamp;
    private boolean businessErrorSamp;
    private boolean businessErrorJsonSwitch;
    private boolean businessNormalSamp;
    private StatisticsService service;
    private int codePerfSamplingRate;
    private int collectionStrategy;
    private boolean collectionSwitch;
    private int customSamplingRate;
    private String customConf;
    private boolean httpsSwitch;
    private boolean isEncryptSwitch;
    private int slowPerfSamplingRate;
    private int slowPerfLatency;
    private int logSamp;
    /**
     * Store shared with the service; it holds the cached settings JSON under "setting" along with
     * ip, userId, sysDeviceID and the user_specified flag.
     */
    private LocalStorage localStorage;
    private int socketSamplingRate;
    private int perfPercentWebview;
    private int perfPercentResource;
    private int perfPercent;
    private int timerSwitch;
    private boolean netCheck;
    private int reqInterval;
    private boolean httpErrorSamp;
    private int httpLatency;
    private int webviewLatency;
    private boolean sendOnlyWifi;
    private int urgentLogSamp;
    /**
     * Maps each urlRegex from whiteUrls to its ratio; it stays null until a parsed JSON contains
     * whiteUrls.
     */
    private Map<String, Integer> urlWhiteList;
    private boolean nativeCrashSwitch;
    private boolean miniProgramErrorSamp;
    /**
     * 错误webview采样
     */
    private boolean webviewErrorSamp;

    /**
     * Read from the JSON's serverTime and passed to StatisticsUtils.saveServerTime only for
     * settings that came from the server.
     */
    private long serverTime;

    /**
     * Every field gets its default first, because parseSettings uses the current values as
     * fallbacks for missing keys. The cached settings applied afterwards report the FAILED code to
     * the listener, since they are not fresh from the server.
     */
    public ConfigSettings(@NonNull StatisticsService service) {
        this.collectionSwitch = false;
        this.collectionStrategy = 2;
        this.perfPercent = 60;
        this.perfPercentResource = 30;
        this.customSamplingRate = 100;
        this.perfPercentWebview = 0;
        this.socketSamplingRate = 0;
        this.anrEnabled = false;
        this.codePerfSamplingRate = 0;
        this.httpsSwitch = true;
        this.sendOnlyWifi = false;
        this.webviewLatency = 0;
        this.httpLatency = 1200;
        this.slowPerfSamplingRate = 0;
        this.slowPerfLatency = 300;
        this.adrCheck = false;
        this.adrTimeLatency = 300;
        this.netCheck = true;
        this.customConf = null;
        this.logSamp = 0;
        this.urgentLogSamp = 0;
        this.httpErrorSamp = true;
        this.ajaxErrorSamp = true;
        this.serverTime = 0L;
        this.businessNormalSamp = true;
        this.businessErrorSamp = true;
        this.businessErrorJsonSwitch = true;
        this.webviewErrorSamp = true;
        this.nativeCrashSwitch = true;
        this.isEncryptSwitch = true;
        this.miniProgramErrorSamp = true;
        this.reqInterval = 5;
        this.timerSwitch = 0;

        // service has to be set before parsing, because parseSettings returns false when service
        // or localStorage is null and also gets its listeners from service.
        this.service = service;
        this.localStorage = service.getLocalStorage();
        parseSettings(this.localStorage.getString("setting", ""), false);
    }

    /**
     * Parses one settings JSON and returns true when it was applied. A missing key falls back
     * either to the field's current value (rates and latencies) or to a fixed default (most
     * switches). So a switch such as httpsSwitch, httpErrorSamp or ajaxErrorSamp becomes false
     * whenever its key is absent, even though the constructor starts it at true. isFormServer
     * chooses the listener result code and decides whether anything is stored.
     */
    @WorkerThread
    public final boolean parseSettings(String jsonResult, boolean isFormServer) {
        // Empty input, or a missing service or storage, returns false and leaves every field
        // unchanged; on a first launch with no cached "setting", this path keeps the constructor
        // defaults.
        if (TextUtils.isEmpty(jsonResult) || this.service == null || this.localStorage == null) {
            return false;
        }

        try {
            JSONObject settingsJson = new JSONObject(jsonResult);
            // This call must come before the fields are read, because it may write full-sampling
            // values into settingsJson that the optInt calls below then pick up; the modified JSON
            // is also the one stored later.
            applyLogUserConfig(settingsJson);
            // Only the exact value 1 turns a switch on; 0, 2 or a missing key leave it off.
            this.collectionSwitch = settingsJson.optInt("collectSwitch", 0) == 1;
            this.collectionStrategy = settingsJson.optInt("sampling", this.collectionStrategy);
            this.customSamplingRate = settingsJson.optInt("customratio", this.customSamplingRate);
            this.perfPercent = settingsJson.optInt("noresratio", this.perfPercent);
            this.perfPercentResource = settingsJson.optInt("resratio", this.perfPercentResource);
            this.perfPercentWebview = settingsJson.optInt("webviewRatio", this.perfPercentWebview);
            this.sendOnlyWifi = settingsJson.optInt("uploadInWifi", 0) == 1;
            this.webviewLatency = settingsJson.optInt("webviewLatency", this.webviewLatency);
            this.httpLatency = settingsJson.optInt("httpLatency", this.httpLatency);
            // netCheck and the switches that default to 1 stay on when their key is missing,
            // unlike collectSwitch, adrCheck or httpsSwitch.
            this.netCheck = settingsJson.optInt("netCheck", 1) == 1;
            this.anrEnabled = settingsJson.optInt("anrRatio", 0) == 1;
            this.socketSamplingRate = settingsJson.optInt("socketRatio", this.socketSamplingRate);
            this.codePerfSamplingRate = settingsJson.optInt("codePerfRatio", this.codePerfSamplingRate);
            this.httpsSwitch = settingsJson.optInt("httpsSwitch", 0) == 1;
            this.slowPerfSamplingRate = settingsJson.optInt("slowPerfRatio", this.slowPerfSamplingRate);
            this.slowPerfLatency = settingsJson.optInt("slowPerfLatency", this.slowPerfLatency);
            this.adrTimeLatency = settingsJson.optInt("adrTimeLatency", this.adrTimeLatency);
            this.serverTime = settingsJson.optLong("serverTime", this.serverTime);
            this.businessNormalSamp = settingsJson.optInt("businessNormalSamp", 1) == 1;
            this.businessErrorSamp = settingsJson.optInt("businessErrorSamp", 1) == 1;
            this.webviewErrorSamp = settingsJson.optInt("webviewErrorSamp", 1) == 1;
            this.nativeCrashSwitch = settingsJson.optInt("nativeCrashSwitch", 1) == 1;
            this.isEncryptSwitch = settingsJson.optInt("isEffectiveEncryptSwitch", 1) == 1;
            this.miniProgramErrorSamp = settingsJson.optInt("miniProgramErrorSamp", 1) == 1;
            this.timerSwitch = settingsJson.optInt("timerSwitch", this.timerSwitch);
            this.reqInterval = settingsJson.optInt("reqInterval", this.reqInterval);
            this.businessErrorJsonSwitch = settingsJson.optInt("businessErrorJsonSwitch", 1) == 1;
            this.adrCheck = settingsJson.optInt("adrCheck", 0) == 1;
            this.httpErrorSamp = settingsJson.optInt("httpErrorSamp", 0) == 1;
            this.ajaxErrorSamp = settingsJson.optInt("ajaxErrorSamp", 0) == 1;
            // A zero or negative adrTimeLatency is replaced by 300, the constructor default; for
            // example 0 becomes 300, while 150 is kept.
            if (this.adrTimeLatency <= 0) {
                this.adrTimeLatency = 300;
            }

            JSONArray entries;
            int entryCount;

            // isNull is true both for a missing key and for an explicit null, and in either case
            // the previous map, possibly null, stays in place. Otherwise a fresh map replaces the
            // old one instead of merging with it.
            if (!settingsJson.isNull("whiteUrls")) {
                this.urlWhiteList = new HashMap<>();
                entries = settingsJson.getJSONArray("whiteUrls");
                entryCount = entries.length();
                for (int i = 0; i < entryCount; i++) {
                    JSONObject whiteUrl = entries.getJSONObject(i);
                    String urlRegex = whiteUrl.optString("urlRegex");
                    // optInt gives 0 for a missing ratio, and a repeated urlRegex keeps the ratio
                    // of its last entry.
                    int ratio = whiteUrl.optInt("ratio");
                    this.urlWhiteList.put(urlRegex, ratio);
                }
            }

            // Each entry overwrites customConf, logSamp and urgentLogSamp, so the last entry wins;
            // a key missing from an entry keeps the value from the entry before it or from earlier
            // settings.
            if (!settingsJson.isNull("logSampConf")) {
                entries = settingsJson.getJSONArray("logSampConf");
                entryCount = entries.length();
                for (int i = 0; i < entryCount; i++) {
                    JSONObject logSampEntry = entries.getJSONObject(i);
                    this.customConf = logSampEntry.optString("customConf", this.customConf);
                    this.logSamp = logSampEntry.optInt("logSamp", this.logSamp);
                    this.urgentLogSamp = logSampEntry.optInt("urgentLogSamp", this.urgentLogSamp);
                    // The listener is called once per entry with the values gathered so far, and
                    // each boolean reports whether its rate is above zero; for example, logSamp 0
                    // and urgentLogSamp 20 give false and true.
                    CloudytraceListener listener = this.service.getCloudListener();
                    if (listener != null) {
                        // Cached settings parsed by the constructor report the FAILED code, while
                        // fresh server settings report SUCCESS.
                        if (isFormServer) {
                            listener.getCustomSamplineRule(CloudytraceListener.CloudytraceListenerResult.SUCCESS.getCode(), this.customConf, this.logSamp > 0, this.urgentLogSamp > 0);
                        } else {
                            listener.getCustomSamplineRule(CloudytraceListener.CloudytraceListenerResult.FAILED.getCode(), this.customConf, this.logSamp > 0, this.urgentLogSamp > 0);
                        }
                    }
                }
            }

            // Only server settings are stored, so the next construction reloads this JSON,
            // including any full-sampling overrides written by applyLogUserConfig.
            if (isFormServer) {
                String optedIp = settingsJson.optString("ip");
                if (!(TextUtils.isEmpty(optedIp) || "0.0.0.0".equals(optedIp))) {
                    this.localStorage.putString("ip", optedIp);
                }
                StatisticsUtils.saveServerTime(this.serverTime);
                this.localStorage.putString("setting", settingsJson.toString());
            }
            // The debug line joins the source flag with the toString summary of the fields just
            // applied.
            StringBuilder sb = new StringBuilder("isFormServer:");
            sb.append(isFormServer);
            sb.append(toString());
            Logger.debug(sb.toString());
            return true;
        } catch (JSONException e) {
            Logger.error("Setting Json Init Err:", e);
            return false;
        }
    }

    // A user or device listed in logUserConf with a time window gets full sampling.
    private void applyLogUserConfig(JSONObject settingsJson) throws JSONException {
        long startTime;
        long endTime;
        boolean isSpeciallySpecified = false;

        if (!settingsJson.isNull("logUserConf")) {
            // The local userId and sysDeviceID are compared with each entry; an entry whose userId
            // or deviceToken is empty never matches on that field.
            String userID = this.localStorage.getString("userId", "");
            String deviceToken = this.localStorage.getString("sysDeviceID", "");
            JSONArray param = settingsJson.getJSONArray("logUserConf");
            int len = param.length();
            startTime = 0L;
            endTime = 0L;
            // The first matching entry ends the search and supplies the time window; later matches
            // are ignored, and with no match both times stay 0.
            for (int i = 0; i < len; i++) {
                JSONObject item = param.getJSONObject(i);
                String optedUserID = item.optString("userId");
                String optedDeviceToken = item.optString("deviceToken");
                if ((!TextUtils.isEmpty(optedUserID) && optedUserID.equals(userID))
                        || (!TextUtils.isEmpty(optedDeviceToken) && optedDeviceToken.equals(deviceToken))) {
                    startTime = item.optLong("startTime");
                    endTime = item.optLong("endTime");
                    break;
                }
            }

            // Both times must be nonzero, and they are not compared with the current time here. So
            // startTime 100 with endTime 200 counts as specified at any moment, while startTime
            // 100 with endTime 0 does not.
            if (!(startTime == 0L || endTime == 0L)) {
                isSpeciallySpecified = true;
                // These puts overwrite whatever the server sent for the same keys, forcing each
                // listed rate to 100 and each listed switch to 1 before parseSettings reads them.
                settingsJson.put("customratio", 100);
                settingsJson.put("businessErrorSamp", 1);
                settingsJson.put("webviewRatio", 100);
                settingsJson.put("sampling", 1);
                settingsJson.put("businessNormalSamp", 1);
                settingsJson.put("webviewErrorSamp", 1);
                settingsJson.put("slowPerfRatio", 100);
                settingsJson.put("httpErrorSamp", 1);
                settingsJson.put("adrCheck", 1);
                settingsJson.put("anrRatio", 1);
                settingsJson.put("allHttpErrorSamp", 1);
                settingsJson.put("resratio", 100);
                settingsJson.put("noresratio", 100);
                settingsJson.put("codePerfRatio", 100);
                settingsJson.put("ajaxErrorSamp", 1);
                settingsJson.put("miniProgramErrorSamp", 1);
                settingsJson.put("nativeCrashSwitch", 1);
                // The flag lets the listener receive onCallBack(1, ...) only when the state is
                // first entered; while the flag stays "1", repeated parses skip the call.
                if (TextUtils.isEmpty(this.localStorage.getString("user_specified", ""))) {
                    ManuallySpecifyListener manuallySpecifyListener = this.service.getManualListener();
                    if (manuallySpecifyListener != null) {
                        manuallySpecifyListener.onCallBack(1, startTime, endTime);
                    }
                    this.localStorage.putString("user_specified", "1");
                }
            }
        } else {
            // Without logUserConf the state counts as not specified, which clears an existing flag
            // below.
            startTime = 0L;
            endTime = 0L;
        }
        // Leaving the specified state, whether the entry is gone or its window has a zero time, is
        // reported once with code 0 and the times that were found (0 and 0 with no match). The
        // flag is then removed so the next parse does not report it again.
        if (!isSpeciallySpecified && !TextUtils.isEmpty(this.localStorage.getString("user_specified", ""))) {
            ManuallySpecifyListener manuallySpecifyListener = this.service.getManualListener();
            if (manuallySpecifyListener != null) {
                manuallySpecifyListener.onCallBack(0, startTime, endTime);
            }
            this.localStorage.remove("user_specified");
        }
    }

    public final int getPerfPercentWebview() {
        return this.perfPercentWebview;
    }

    /**
     * The next parseSettings whose JSON carries noresratio overwrites this value; otherwise it
     * lasts only in memory and is never stored.
     */
    public final void setPerfPercent(int perfPercent) {
        this.perfPercent = perfPercent;
    }

    public final void setPerfPercentResource(int perfPercentResource) {
        this.perfPercentResource = perfPercentResource;
    }

    public final boolean isCollectSwitch() {
        return this.collectionSwitch;
    }

    /**
     * Defaults to 2 and is forced to 1 for a specially specified user or device.
     */
    public final int getCollectionStrategy() {
        return this.collectionStrategy;
    }

    public final int getPerfPercent() {
        return this.perfPercent;
    }

    public final int getPerfPercentResource() {
        return this.perfPercentResource;
    }

    public final int getCustomSamplingRate() {
        return this.customSamplingRate;
    }

    public final boolean isSendOnlyWifi() {
        return this.sendOnlyWifi;
    }

    public final int getWebviewLatency() {
        return this.webviewLatency;
    }

    public final int getHttpLatency() {
        return this.httpLatency;
    }

    public final boolean isNetCheck() {
        return this.netCheck;
    }

    public final boolean isAnrEnabled() {
        return this.anrEnabled;
    }

    public final boolean isHttpsSwitch() {
        return this.httpsSwitch;
    }

    public final boolean isAdrCheck() {
        return this.adrCheck;
    }

    /**
     * Returns the field itself, so changes made by a caller appear in this object.
     */
    public final Map<String, Integer> getUrlWhiteList() {
        return this.urlWhiteList;
    }

    /**
     * Always positive, because the default is 300 and parseSettings resets any nonpositive value
     * to 300 right after reading it.
     */
    public final int getAdrTimeLatency() {
        return this.adrTimeLatency;
    }

    public final String getCustomConf() {
        return this.customConf;
    }

    public final int getLogSamp() {
        return this.logSamp;
    }

    public final int getUrgentLogSamp() {
        return this.urgentLogSamp;
    }

    public final boolean isMiniProgramErrorSamp() {
        return this.miniProgramErrorSamp;
    }

    public final boolean isHttpErrorSamp() {
        return this.httpErrorSamp;
    }

    public final boolean isAjaxErrorSamp() {
        return this.ajaxErrorSamp;
    }

    public final boolean isBusinessNormalSamp() {
        return this.businessNormalSamp;
    }

    public final boolean isBusinessErrorSamp() {
        return this.businessErrorSamp;
    }

    public final int getReqInterval() {
        return this.reqInterval;
    }

    public final boolean isBusinessErrorJsonSwitch() {
        return this.businessErrorJsonSwitch;
    }

    public final boolean isWebviewErrorSamp() {
        return this.webviewErrorSamp;
    }

    public final boolean isNativeCrashSwitch() {
        return this.nativeCrashSwitch;
    }

    public final boolean isEncryptSwitch() {
        return this.isEncryptSwitch;
    }

    public final int getTimerSwitch() {
        return this.timerSwitch;
    }

    /**
     * Collection is forced while the server has this user or device specially specified.
     */
    public final boolean isForceCollect() {
        // Reads storage on each call rather than a field, so it reflects the flag as written or
        // removed by the latest parse.
        return !TextUtils.isEmpty(this.localStorage.getString("user_specified", ""));
    }

    /**
     * HTTP data is collected while either resource sampling rate is above 0.
     */
    public final boolean isHttpDataCollect() {
        // For example, perfPercent 0 with perfPercentResource 30 gives true, and both at 0 give
        // false.
        return this.perfPercent > 0 || this.perfPercentResource > 0;
    }

    @Override
    public String toString() {
        // The summary starts with a line break and uses its own labels, such as PERFPERCENT for
        // perfPercent and anrSamplingRate for the boolean anrEnabled, so log labels must be mapped
        // back to fields through this method.
        StringBuffer sb = new StringBuffer("\r\n HttpSampling{");
        sb.append(" collectionSwitch=").append(this.collectionSwitch);
        sb.append(" collectionStrategy=").append(this.collectionStrategy);
        sb.append(", PERFPERCENT=").append(this.perfPercent);
        sb.append(", PERFPERCENT_RESOURCE=").append(this.perfPercentResource);
        sb.append(", customSamplingRate=").append(this.customSamplingRate);
        sb.append(", PERFPERCENT_WEBVIEW=").append(this.perfPercentWebview);
        sb.append("\n socketSamplingRate=").append(this.socketSamplingRate);
        sb.append(", anrSamplingRate=").append(this.anrEnabled);
        sb.append(", codePerfSamplingRate=").append(this.codePerfSamplingRate);
        sb.append(", httpsSwitch=").append(this.httpsSwitch);
        sb.append(", isSendOnlyWifi=").append(this.sendOnlyWifi);
        sb.append("\n webviewLatency=").append(this.webviewLatency);
        sb.append(", httpLatency=").append(this.httpLatency);
        sb.append(", slowPerfSamplingRate=").append(this.slowPerfSamplingRate);
        sb.append(", slowPerfLatency=").append(this.slowPerfLatency);
        sb.append(", adrCheck=").append(this.adrCheck);
        sb.append(", adrTimeLatency=").append(this.adrTimeLatency);
        sb.append("\n netCheck=").append(this.netCheck);
        sb.append(", urlWhiteList=").append(this.urlWhiteList);
        sb.append(", customConf='").append(this.customConf).append('\'');
        sb.append(", logSamp=").append(this.logSamp);
        sb.append(", urgentLogSamp=").append(this.urgentLogSamp);
        sb.append(", isHttpErrorSamp=").append(this.httpErrorSamp);
        sb.append("\n isAjaxErrorSamp=").append(this.ajaxErrorSamp);
        sb.append(", serverTime=").append(this.serverTime);
        sb.append(", businessNormalSamp=").append(this.businessNormalSamp);
        sb.append(", businessErrorSamp=").append(this.businessErrorSamp);
        sb.append(", reqInterval=").append(this.reqInterval);
        sb.append(", businessErrorJsonSwitch=").append(this.businessErrorJsonSwitch);
        sb.append("\n webviewErrorSamp=").append(this.webviewErrorSamp);
        sb.append(", nativeCrashSwitch=").append(this.nativeCrashSwitch);
        sb.append(", isEncryptSwitch=").append(this.isEncryptSwitch);
        sb.append(", timerSwitch=").append(this.timerSwitch);
        sb.append(", miniProgramErrorSamp=").append(this.miniProgramErrorSamp);
        sb.append('}');
        return sb.toString();
    }
}
