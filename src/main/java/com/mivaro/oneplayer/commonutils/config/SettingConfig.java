package com.mivaro.oneplayer.commonutils.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import com.mivaro.oneplayer.commonutils.setting.SettingKeys;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.util.Arrays;

/**
 * Reads the player settings that SettingFetcher stores for the default scene of the current
 * app, with the same defaults it writes when the server leaves a field out.
 */
public class SettingConfig {
    private static final String DEFAULT_SCENE = "default.oneplayer";

    static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("one_player_setting_config" + DEFAULT_SCENE + AppConfig.getCurrentAppId(),
                Context.MODE_PRIVATE);
    }

    /** Ad settings. */
    public static class AdStatus {
        public static boolean isAdEnabled(Context context) {
            return settings(context).getBoolean(SettingKeys.AdStatus.AD_ENABLED, true);
        }

        /** The ad server's scheme and host; the given one without a context. */
        public static String getAdServer(Context context) {
            String server = "https://de.as.ixraren.com";
            return context == null ? server : settings(context).getString(SettingKeys.AdStatus.AD_SERVER, server);
        }

        /** How long the video waits for its pre-roll ad to be ready, in ms. */
        public static int getWaitTime(Context context) {
            return settings(context).getInt(SettingKeys.AdStatus.AD_LOAD_TIMEOUT, 6000);
        }

        /**
         * Whether this device plays an ad and the video on two streams at once: its model is among
         * the setting's comma-separated models.
         */
        public static boolean supportsParallelPlay(Context context) {
            String models = settings(context).getString(SettingKeys.AdStatus.AD_MULTI_STREAM, "");
            return models != null && Arrays.asList(models.split(",")).contains(Build.MODEL);
        }

        /** How long an outside ad SDK may take to answer, in ms. */
        public static int getSdkAdTimeout(Context context) {
            return settings(context).getInt(SettingKeys.AdStatus.XKX_REQUEST_TIMEOUT, 500);
        }

        /** Room for preloaded ad files, in MB. */
        public static int getPreloadMaxSize(Context context) {
            return settings(context).getInt(SettingKeys.AdStatus.MAX_PRELOAD_CACHE_SIZE, 100);
        }

        /** How long after launch ad files start to preload, in ms. */
        public static int getPreloadDelay(Context context) {
            return settings(context).getInt(SettingKeys.AdStatus.PRELOAD_TIME_INTERVAL_AFTER_LAUNCH, 30000);
        }

        /**
         * The ad bitrate (kbit/s) to aim at for a definition level (0 smooth, 1 standard, 2 high,
         * 3 super); other levels count as standard.
         */
        public static int getBitrate(Context context, int level) {
            switch (level) {
                case 0:
                    return 400;
                case 2:
                    return 1200;
                case 3:
                    return 2000;
                default:
                    return 800;
            }
        }
    }

    /** Loading and network settings. */
    public static class NetworkChecker {
        /** How long the video may take to load before it counts as failed, in ms. */
        public static int getStartTimeout(Context context) {
            return settings(context).getInt(SettingKeys.NetworkChecker.VIDEO_LOAD_TIMEOUT, 60000);
        }

        /** How long playback may stall before it counts as stuck, in ms. */
        public static long getStuckTimeout(Context context) {
            return settings(context).getLong(SettingKeys.NetworkChecker.VIDEO_STUCK_TIMEOUT, 180000L);
        }

        public static boolean isWifiConnected(Context context) {
            return NetworkUtils.isWifi(context);
        }

        /** The main video's engine type; 1, the system player, is the only engine here. */
        public static int getBasePlayerType(Context context) {
            return settings(context).getInt(SettingKeys.NetworkChecker.BASE_PLAYER_TYPE, 1);
        }

        /** Whether the play answer's logo is laid over the video. */
        public static boolean isWatermarkEnabled(Context context) {
            return settings(context).getBoolean(SettingKeys.NetworkChecker.WATERMARK_ENABLED, true);
        }
    }

    /** Play-address and device settings. */
    public static class DeviceUtils2 {
        public static int getDefaultFt(Context context) {
            return settings(context).getInt(SettingKeys.DeviceUtils2.DEFAULT_BITSTREAM, 2);
        }

        /** How long the play-address request may take, in ms. */
        public static long getDefaultStartTime(Context context) {
            return settings(context).getLong(SettingKeys.DeviceUtils2.PLAY_REQ_TIMEOUT, 30000L);
        }

        /** Whether the play address is asked for over the service's HTTPS address. */
        public static boolean isAlternateMode(Context context) {
            return settings(context).getBoolean(SettingKeys.DeviceUtils2.HTTPS_PLAY, false);
        }

        public static boolean isUseNewPlay(Context context) {
            return settings(context).getBoolean(SettingKeys.DeviceUtils2.USE_NEW_PLAY, true);
        }

        /** Hosts of the play-address service, as a JSON array. */
        public static String getPlayHosts(Context context) {
            return settings(context).getString(SettingKeys.DeviceUtils2.NEW_PLAY_HOSTS, "");
        }

        /** Hosts of the older play-address service, as a JSON array. */
        public static String getDeviceInfo(Context context) {
            return settings(context).getString(SettingKeys.DeviceUtils2.OLD_PLAY_HOSTS, "[\"primary.example\", \"secondary.example\"]");
        }

        public static boolean isTablet(Context context) {
            return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }

        /** 1 tablet, 2 phone. */
        public static int getDeviceType(Context context) {
            return isTablet(context) ? 1 : 2;
        }
    }

    /** Statistics heartbeat settings. */
    public static class HeartbeatSettings {
        public static long getInterval(Context context) {
            return settings(context).getLong(SettingKeys.HeartbeatKeys.HEARTBEAT_INTERVAL, SettingKeys.DefaultValues.HEARTBEAT_INTERVAL);
        }
    }
}
