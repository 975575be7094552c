/*
 * Holds a player bridge's settings as an immutable set of final fields that only its nested
 * Builder can fill. A caller chains the Builder's setters in any order, then calls build(), whose
 * private constructor copies every builder field once. Later setter calls change only the builder,
 * so one builder can produce several configs that differ. Fields left unset keep Java's defaults:
 * null for the app id, provider, callbacks and strings, 0 for the types, timeouts and retries, and
 * false for the switches. Only the provider, the three callbacks, the scale type, the timeouts and
 * the retries have getters here.
 */
package com.mivaro.oneplayer.control.bridge;

import com.mivaro.oneplayer.commonutils.control.listener.PlayerListener;

/**
 * How a player bridge plays, fixed when the bridge is made: the app and sdk it plays for, the
 * host's info provider and callbacks (playing events, the pre-roll and pause ads), the scale,
 * decode, player and render types, the timeouts (play timeout in ms, start timeout in ms), the
 * retries, and the statistics, offline, URL-play and DNS switches.
 */
public class PlayerConfig {
    /**
     * appId and the other fields without a getter here are fixed at build time and cannot be read
     * back through this class.
     */
    private final String appId;
    private final PlayerBridge infoProvider;
    /**
     * Typed by its full name because the imported PlayerListener, which the two ad callbacks use,
     * is a different type from the player package; changing the import would change which type
     * each field takes.
     */
    private final com.mivaro.oneplayer.commonutils.player.PlayerListener playingCallback;
    private final PlayerListener preAdCallback;
    private final PlayerListener pauseAdCallback;
    private final String sourceChannel;
    private final int appType;
    private final String sdkName;
    private final boolean debugMode;
    private final int scaleType;
    private final int decodeType;
    private final int playerType;
    private final int renderType;
    /**
     * Held as an int while startTimeout is a long; a 0 means setPlayTimeout was never called or
     * was given 0.
     */
    private final int playTimeout;
    private final int retryTimes;
    private final long startTimeout;
    private final boolean statisticsEnabled;
    private final boolean offlineMode;
    private final boolean playUrl;
    private final boolean asyncDnsResolver;

    /**
     * Private so that a config only comes from Builder.build(). It copies values and references:
     * the callbacks and the provider are the same objects the builder held, while primitives and
     * strings stay fixed even if the builder changes afterwards.
     */
    private PlayerConfig(Builder builder) {
        appId = builder.appId;
        infoProvider = builder.infoProvider;
        playingCallback = builder.playingCallback;
        preAdCallback = builder.preAdCallback;
        pauseAdCallback = builder.pauseAdCallback;
        sourceChannel = builder.sourceChannel;
        appType = builder.appType;
        sdkName = builder.sdkName;
        debugMode = builder.debugMode;
        scaleType = builder.scaleType;
        decodeType = builder.decodeType;
        playerType = builder.playerType;
        renderType = builder.renderType;
        playTimeout = builder.playTimeout;
        retryTimes = builder.retryTimes;
        startTimeout = builder.startTimeout;
        statisticsEnabled = builder.statisticsEnabled;
        offlineMode = builder.offlineMode;
        playUrl = builder.playUrl;
        asyncDnsResolver = builder.asyncDnsResolver;
    }

    public PlayerBridge getInfoProvider() {
        return infoProvider;
    }

    public com.mivaro.oneplayer.commonutils.player.PlayerListener getPlayingCallback() {
        return playingCallback;
    }

    public PlayerListener getPreAdCallback() {
        return preAdCallback;
    }

    public PlayerListener getPauseAdCallback() {
        return pauseAdCallback;
    }

    public int getScaleType() {
        return scaleType;
    }

    public int getPlayTimeout() {
        return playTimeout;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public long getStartTimeout() {
        return startTimeout;
    }

    /**
     * Mutable and with no checks: every setter stores its argument as given, null and negative
     * numbers included, and returns this so that calls chain, e.g. new
     * Builder().setAppId(id).setRetryTimes(3).build().
     */
    public static class Builder {
        private String appId;
        private PlayerBridge infoProvider;
        private com.mivaro.oneplayer.commonutils.player.PlayerListener playingCallback;
        private PlayerListener preAdCallback;
        private PlayerListener pauseAdCallback;
        private String sourceChannel;
        private int appType;
        private String sdkName;
        private boolean debugMode;
        private int scaleType;
        private int decodeType;
        private int playerType;
        private int renderType;
        private int playTimeout;
        private int retryTimes;
        private long startTimeout;
        private boolean statisticsEnabled;
        private boolean offlineMode;
        private boolean playUrl;
        private boolean asyncDnsResolver;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setInfoProvider(PlayerBridge infoProvider) {
            this.infoProvider = infoProvider;
            return this;
        }

        public Builder setPlayingCallback(com.mivaro.oneplayer.commonutils.player.PlayerListener playingCallback) {
            this.playingCallback = playingCallback;
            return this;
        }

        public Builder setPreAdCallback(PlayerListener preAdCallback) {
            this.preAdCallback = preAdCallback;
            return this;
        }

        public Builder setPauseAdCallback(PlayerListener pauseAdCallback) {
            this.pauseAdCallback = pauseAdCallback;
            return this;
        }

        public Builder setSourceChannel(String sourceChannel) {
            this.sourceChannel = sourceChannel;
            return this;
        }

        public Builder setAppType(int appType) {
            this.appType = appType;
            return this;
        }

        public Builder setSdkName(String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setScaleType(int scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setDecodeType(int decodeType) {
            this.decodeType = decodeType;
            return this;
        }

        public Builder setPlayerType(int playerType) {
            this.playerType = playerType;
            return this;
        }

        public Builder setRenderType(int renderType) {
            this.renderType = renderType;
            return this;
        }

        public Builder setPlayTimeout(int playTimeout) {
            this.playTimeout = playTimeout;
            return this;
        }

        public Builder setRetryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }

        /**
         * Takes a long, unlike setPlayTimeout, so an int argument widens here without a cast.
         */
        public Builder setStartTimeout(long startTimeout) {
            this.startTimeout = startTimeout;
            return this;
        }

        public Builder setStatisticsEnabled(boolean statisticsEnabled) {
            this.statisticsEnabled = statisticsEnabled;
            return this;
        }

        public Builder setOfflineMode(boolean offlineMode) {
            this.offlineMode = offlineMode;
            return this;
        }

        public Builder setPlayUrl(boolean playUrl) {
            this.playUrl = playUrl;
            return this;
        }

        public Builder setAsyncDnsResolver(boolean asyncDnsResolver) {
            this.asyncDnsResolver = asyncDnsResolver;
            return this;
        }

        /**
         * Can be called more than once; each call returns a new config holding the builder's
         * values at that moment.
         */
        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
