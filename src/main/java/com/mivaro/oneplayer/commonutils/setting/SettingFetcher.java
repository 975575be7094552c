/*
 * Fetches remote player settings for a scene and stores them in SharedPreferences for later reads.
 * fetchSettings checks the context, falls back to the default scene id and passes on to
 * requestDefaultConfig, which runs the HTTP request through TaskExecutor. parseResponse accepts
 * only a reply with code 200 and a data object. saveConfig then writes every known key, filling
 * absent ones with built-in defaults, into a preferences file named by scene and current app id. A
 * failure at any step is only logged, and nothing is written unless saveConfig reaches its commit.
 */
package com.mivaro.oneplayer.commonutils.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.utils.PreferenceUtils;
import com.mivaro.oneplayer.utils.thread.TaskExecutor;
import com.mivaro.oneplayer.utils.http.HttpClient2;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.UUID;

import org.json.JSONObject;

public class SettingFetcher {
    private final long timeoutMs = 200L;
    /**
     * Picked once per instance from the environment: sit gives the http host, xg the xgpre host,
     * and prd or any other value, such as "dev", the same production host; a later setEnvironment
     * does not change an existing instance.
     */
    private String baseUrl = (AppConfig.isSit() ? "http://settings-sit.example" : (AppConfig.isXg() ? "https://settings-xgpre.example" : (AppConfig.isPrd() ? "https://settings.example" : "https://settings.example"))) + "/supcm-web/setting/";
    private String defaultUrl;
    private String groupUrl;
    private String getUrl;

    /**
     * Field initializers run before this body, so baseUrl is already set when the three endpoint
     * urls are built from it.
     */
    SettingFetcher() {
        this.defaultUrl = this.baseUrl + "default.do?";
        this.groupUrl = this.baseUrl + "group.do?";
        this.getUrl = this.baseUrl + "get.do?";
    }

    public void fetchSettings(Context context, String sceneId) {
        // A null context is only logged; nothing is fetched or saved.
        if (context == null) {
            LogUtils.info("setting getSettingData context == null");
        } else {
            // A null or empty scene id becomes "default.oneplayer", which buildParams then leaves
            // out of the request.
            if (TextUtils.isEmpty(sceneId)) {
                sceneId = "default.oneplayer";
            }
            this.requestDefaultConfig(context, sceneId);
        }

    }

    private void requestDefaultConfig(final Context context, final String sceneId) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.info("setting getDefaultConfig sceneId:" + sceneId + ",url:" + SettingFetcher.this.defaultUrl);
                    // The request, the read of its data and the parsing run inside one try, so a
                    // network error or a bad reply ends in the log line below instead of reaching
                    // the executor.
                    SettingFetcher.this.parseResponse(context, HttpClient2.request(SettingFetcher.this.defaultUrl, SettingFetcher.this.buildParams(context, sceneId)).getData(), sceneId);
                } catch (Exception e) {
                    LogUtils.info("setting getDefaultConfig:" + e);
                }

            }
        });
    }

    private void parseResponse(Context context, String data, String sceneId) {
        // Null or empty data is logged, and nothing is saved.
        if (TextUtils.isEmpty(data)) {
            LogUtils.info(sceneId + "setting config parseData response == null");
        } else {
            LogUtils.info(sceneId + ",setting parseData response:" + data);

            try {
                JSONObject jObject = new JSONObject(data);
                // optInt gives 0 when code is absent or not convertible, so such a reply is
                // dropped; for example, {"code":200,"data":{}} passes and saves the default of
                // every key.
                if (jObject.optInt("code") == 200L && jObject.optJSONObject("data") != null) {
                    JSONObject json = jObject.getJSONObject("data");
                    if (json != null) {
                        this.saveConfig(context, json, sceneId);
                    }
                }
            } catch (Exception e) {
                LogUtils.info(sceneId + "setting parseData Exception:" + e);
            }

        }
    }

    private void saveConfig(Context context, JSONObject json, String sceneId) {
        // Each scene and app gets its own file: scene "default.oneplayer" with app "a1" writes
        // "one_player_setting_configdefault.oneplayera1", and a null current app id is joined as
        // "null".
        SharedPreferences.Editor editor = PreferenceUtils.getEditor(context, "one_player_setting_config" + sceneId + AppConfig.getCurrentAppId());
        // Each opt call falls back to the default beside it when the key is missing or cannot be
        // converted, so a partial reply still fills every key.
        editor.putBoolean(SettingKeys.NetworkChecker.USE_ONE_PLAYER, json.optBoolean("useoneplayer", true));
        editor.putInt(SettingKeys.NetworkChecker.BASE_PLAYER_TYPE, json.optInt("baseplayertype", 0));
        editor.putInt(SettingKeys.NetworkChecker.VIDEO_DECODE_TYPE, json.optInt("videodecodetype", 1));
        editor.putInt(SettingKeys.NetworkChecker.VOD_BUFFER_DURATION_MAX, json.optInt("vodbufferdurationmax", 20000));
        editor.putInt(SettingKeys.NetworkChecker.VOD_BUFFER_DURATION_START_PLAY, json.optInt("vodbufferdurationstartplay", 3000));
        editor.putInt(SettingKeys.NetworkChecker.LIVE_BUFFER_DURATION_MAX, json.optInt("livebufferdurationmax", 3100));
        editor.putInt(SettingKeys.NetworkChecker.LIVE_BUFFER_DURATION_START_PLAY, json.optInt("livebufferdurationstartplay", 3000));
        editor.putInt(SettingKeys.NetworkChecker.VIDEO_LOAD_TIMEOUT, json.optInt("videoloadtimeout", 60000));
        editor.putBoolean(SettingKeys.NetworkChecker.FORCE_SEAMLESS_BITSTREAM_CHANGE, json.optBoolean("forceseamlessbitstreamchange", false));
        editor.putInt(SettingKeys.NetworkChecker.SEAMLESS_BITSTREAM_CHANGE_TIMEOUT, json.optInt("seamlessbitstreamchangetimeout", 30000));
        editor.putBoolean(SettingKeys.NetworkChecker.USE_SEAMLESS_BITSTREAM_CHANGE, json.optBoolean("useseamlessbitstreamchange", false));
        editor.putLong(SettingKeys.NetworkChecker.VIDEO_STUCK_TIMEOUT, json.optLong("videostucktimeout", 180000L));
        editor.putInt(SettingKeys.DeviceUtils2.PLAY_REQ_TIMEOUT, json.optInt("playreqtimeout", 5000));
        editor.putBoolean(SettingKeys.DeviceUtils2.USE_NEW_PLAY, json.optBoolean("usenewplay", true));
        editor.putString(SettingKeys.DeviceUtils2.OLD_PLAY_HOSTS, json.optString("oldplayhosts", "[\"primary.example\", \"secondary.example\"]"));
        editor.putString(SettingKeys.DeviceUtils2.NEW_PLAY_HOSTS, json.optString("newplayhosts", ""));
        editor.putInt(SettingKeys.DeviceUtils2.PLAY_RETRY_TOTAL_TIMEOUT, json.optInt("playretrytotaltimeout", 10000));
        editor.putInt(SettingKeys.DeviceUtils2.DEFAULT_BITSTREAM, json.optInt("defaultbitstream", 2));
        editor.putString(SettingKeys.DeviceUtils2.ALLOW_FT, json.optString("allowft", "0,1,2,3"));
        editor.putBoolean(SettingKeys.DeviceUtils2.HTTPS_PLAY, json.optBoolean("httpsplay", false));
        editor.putInt(SettingKeys.DeviceUtils2.PLAY_REQ_RETRY_TIMES, json.optInt("playreqretrytimes", 2));
        editor.putString(((SettingKeys.AdStatus)null).AD_MULTI_STREAM, json.optString("admultistream", ""));
        editor.putBoolean(((SettingKeys.AdStatus)null).AD_ENABLED, json.optBoolean("adenabled", true));
        editor.putInt(((SettingKeys.AdStatus)null).AD_LOAD_TIMEOUT, json.optInt("adloadtimeout", 6000));
        editor.putInt(((SettingKeys.AdStatus)null).STUCK_LONGEST_TIME, json.optInt("stucklongesttime", 5000));
        editor.putInt(((SettingKeys.AdStatus)null).MAX_STUCK_TIMES, json.optInt("maxstucktimes", 3));
        editor.putInt(((SettingKeys.AdStatus)null).MAX_SINGLE_PIECE_ADDITIONAL_PLAY_TIME, json.optInt("maxsinglepieceadditionalplaytime", 5000));
        editor.putInt(((SettingKeys.AdStatus)null).XKX_REQUEST_TIMEOUT, json.optInt("xkxrequesttimeout", 500));
        editor.putInt(((SettingKeys.AdStatus)null).MAX_PRELOAD_CACHE_SIZE, json.optInt("maxpreloadcachesize", 100));
        editor.putInt(((SettingKeys.AdStatus)null).PRELOAD_TIME_INTERVAL_AFTER_LAUNCH, json.optInt("preloadtimeintervalafterlaunch", 30000));
        editor.putBoolean(SettingKeys.ParallelPlayKeys.PARALLELIZED_PLAY_AD_REQ, json.optBoolean("parallelizedplayadreq", true));
        editor.putInt(SettingKeys.ParallelPlayKeys.PARALLELIZED_AD_TIMEOUT_AFTER_PLAY, json.optInt("parallelizedadtimeoutafterplay", 2500));
        editor.putBoolean(SettingKeys.ParallelPlayKeys.ENABLE_CARRIER_SDK, json.optBoolean("enablecarriersdk", SettingKeys.DefaultValues.ENABLE_CARRIER_SDK));
        editor.putLong(SettingKeys.HeartbeatKeys.HEARTBEAT_INTERVAL, json.optLong("heartbeatinterval", SettingKeys.DefaultValues.HEARTBEAT_INTERVAL));
        // Records when this save happened, from the device clock in ms since the epoch, not a time
        // sent by the server.
        editor.putLong("setting_deadline_time", System.currentTimeMillis());
        editor.putBoolean(SettingKeys.NetworkChecker.WATERMARK_ENABLED, json.optBoolean("watermarkenabled", true));
        // commit writes synchronously on the thread running this task, and its boolean result is
        // ignored; until it runs, none of the puts above can be read back.
        editor.commit();
    }

    /**
     * Builds the query for the settings endpoint from AppConfig values, fixed SDK strings and the
     * device build fields.
     */
    private Bundle buildParams(Context context, String sceneId) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", AppConfig.getCurrentAppId());
        bundle.putString("channel", AppConfig.getChannel(context));
        // A fixed string, independent of AppConfig's sdkVersion.
        bundle.putString("sdkver", "1.5.9.20190625client");
        bundle.putString("sdk", "com.mivaro.oneplayer");
        bundle.putString("manufacturer", Build.MANUFACTURER);
        bundle.putString("model", Build.MODEL);
        bundle.putString("sysver", Build.VERSION.RELEASE);
        String uuid = AppConfig.getUuid(context);
        // With no uuid configured, a new random one is made on every call and not stored back, so
        // each such request reports a different device.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            LogUtils.info("setting getParams 未获取到uuid，随机生成的uuid为：" + uuid);
        }

        bundle.putString("device", uuid);
        // uuid is never empty here after the step above, so this is always its hashCode.
        bundle.putString("hashcode", String.valueOf(TextUtils.isEmpty(uuid) ? 0 : uuid.hashCode()));
        bundle.putString("sys", "android");
        // The default scene sends no sceneid, so the server gets only the other parameters for it.
        if (!TextUtils.isEmpty(sceneId) && !sceneId.equals("default.oneplayer")) {
            bundle.putString("sceneid", sceneId);
        }

        // May be null when no current app is registered; Bundle keeps the null value.
        bundle.putString("appplt", AppConfig.getCurrentAppPlt(context));
        // Same key and value as the first appid put, so the bundle still holds one appid entry.
        bundle.putString("appid", AppConfig.getCurrentAppId());
        bundle.putString("appver", AppConfig.getAppVersion(context));
        LogUtils.info(sceneId + ",setting getParams：" + bundle.toString());
        return bundle;
    }
}
