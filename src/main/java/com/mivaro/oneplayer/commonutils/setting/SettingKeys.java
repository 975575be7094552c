/*
 * Holds setting names as string constants, grouped into nested classes, plus a DefaultValues class
 * with two fallback values. Nothing here reads or stores a setting: callers pass these names to
 * their own lookup. Two defaults pair with keys by constant name: DefaultValues.ENABLE_CARRIER_SDK
 * with ParallelPlayKeys.ENABLE_CARRIER_SDK, and DefaultValues.HEARTBEAT_INTERVAL with
 * HeartbeatKeys.HEARTBEAT_INTERVAL.
 */
package com.mivaro.oneplayer.commonutils.setting;

/**
 * Names under which SettingFetcher stores the server's player settings, by the part of the
 * player that reads them, and the defaults that are not written inline.
 */
public class SettingKeys {

    /**
     * Each value in this group is its constant's name in lower case; for example,
     * VIDEO_LOAD_TIMEOUT is "video_load_timeout". These are static final String compile-time
     * constants, so they are copied into callers at build time. A changed value reaches a caller
     * only after that caller is recompiled.
     */
    public static class NetworkChecker {
        public static final String USE_ONE_PLAYER = "use_one_player";
        public static final String BASE_PLAYER_TYPE = "base_player_type";
        public static final String VIDEO_DECODE_TYPE = "video_decode_type";
        public static final String VOD_BUFFER_DURATION_MAX = "vod_buffer_duration_max";
        public static final String VOD_BUFFER_DURATION_START_PLAY = "vod_buffer_duration_start_play";
        public static final String LIVE_BUFFER_DURATION_MAX = "live_buffer_duration_max";
        public static final String LIVE_BUFFER_DURATION_START_PLAY = "live_buffer_duration_start_play";
        public static final String VIDEO_LOAD_TIMEOUT = "video_load_timeout";
        public static final String FORCE_SEAMLESS_BITSTREAM_CHANGE = "force_seamless_bitstream_change";
        public static final String SEAMLESS_BITSTREAM_CHANGE_TIMEOUT = "seamless_bitstream_change_timeout";
        public static final String USE_SEAMLESS_BITSTREAM_CHANGE = "use_seamless_bitstream_change";
        public static final String VIDEO_STUCK_TIMEOUT = "video_stuck_timeout";
        public static final String WATERMARK_ENABLED = "watermark_enabled";
    }

    /**
     * DefaultValues holds no fallback for any of these keys.
     */
    public static class DeviceUtils2 {
        public static final String PLAY_REQ_TIMEOUT = "play_req_timeout";
        public static final String USE_NEW_PLAY = "use_new_play";
        public static final String OLD_PLAY_HOSTS = "old_play_hosts";
        public static final String NEW_PLAY_HOSTS = "new_play_hosts";
        public static final String PLAY_RETRY_TOTAL_TIMEOUT = "play_retry_total_timeout";
        public static final String DEFAULT_BITSTREAM = "default_bitstream";
        public static final String ALLOW_FT = "allow_ft";
        public static final String HTTPS_PLAY = "https_play";
        public static final String PLAY_REQ_RETRY_TIMES = "play_req_retry_times";
    }

    /**
     * No key string in this group repeats one from the other groups, so a single flat key space
     * can hold every group without a clash.
     */
    public static class AdStatus {
        public static final String AD_MULTI_STREAM = "ad_multi_stream";
        public static final String AD_ENABLED = "ad_enabled";
        public static final String AD_LOAD_TIMEOUT = "ad_load_timeout";
        public static final String STUCK_LONGEST_TIME = "stuck_longest_time";
        public static final String MAX_STUCK_TIMES = "max_stuck_times";
        public static final String MAX_SINGLE_PIECE_ADDITIONAL_PLAY_TIME = "max_single_piece_additional_play_time";
        public static final String XKX_REQUEST_TIMEOUT = "xkx_request_timeout";
        public static final String MAX_PRELOAD_CACHE_SIZE = "max_preload_cache_size";
        public static final String PRELOAD_TIME_INTERVAL_AFTER_LAUNCH = "preload_time_interval_after_launch";
        /** The ad server (policy and VAST delivery), scheme and host. */
        public static final String AD_SERVER = "ad_server";
    }

    /**
     * ENABLE_CARRIER_SDK here is the key. The constant of the same name in DefaultValues is its
     * fallback, which is a boolean true rather than a string.
     */
    public static class ParallelPlayKeys {
        public static final String PARALLELIZED_PLAY_AD_REQ = "parallelized_play_ad_req";
        public static final String PARALLELIZED_AD_TIMEOUT_AFTER_PLAY = "parallelized_ad_timeout_after_play";
        public static final String ENABLE_CARRIER_SDK = "enable_carrier_sdk";
    }

    public static class HeartbeatKeys {
        public static final String HEARTBEAT_INTERVAL = "heartbeat_interval";
    }

    /**
     * These fallbacks are typed as the values they stand for, a boolean and a long.
     * HEARTBEAT_INTERVAL is 60000 in whatever unit the reader of heartbeat_interval applies. Both
     * are compile-time constants, so a change here reaches callers only after they are recompiled.
     */
    public static class DefaultValues {
        public static final boolean ENABLE_CARRIER_SDK = true;
        public static final long HEARTBEAT_INTERVAL = 60000L;
    }
}
