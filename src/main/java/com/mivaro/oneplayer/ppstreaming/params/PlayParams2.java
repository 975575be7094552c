/*
 * Collects playback request settings in a mutable Builder and turns them into a PlayParams2 whose
 * public fields callers then read. The Builder has two sets of setters over the same private
 * fields: generic ones named after the field, and play-flow aliases that write into those same
 * fields. Whichever call for a field runs last therefore wins, whatever name it used. build()
 * hands the Builder to the package-private constructor, which copies each field across one by one.
 */
package com.mivaro.oneplayer.ppstreaming.params;

import android.content.Context;

import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;

/**
 * Description：内部封装参数类
 */
public class PlayParams2 {
    /**
     * Fields are public and mutable, so any holder of a built instance can change them after
     * build(); nothing here checks their values.
     */
    public Context context;
    public String userId;
    public String ip;
    public String appKey;
    public String deviceId;
    public String sign;
    public int sourceType;
    public int platform;
    public boolean enableDrm;
    public boolean isLive;
    public String referer;
    public String userAgent;
    public short format;
    public String[] hosts;
    public String pageUrl;
    /**
     * Filled from the Builder's playerType field; this is the only field whose name differs
     * between the two classes.
     */
    public StreamSdkManager.ResultCallback resultCallback;
    public StreamSdkManager.UrlCallback errorCallback;
    public long startTime;
    public int timeout;
    public int retryCount;
    public boolean cacheEnabled;
    public boolean offline;
    public String extra;
    public int flags;
    public String url;

    /**
     * Package-private, so outside this package instances come only from Builder.build(). Reference
     * values such as the hosts array and the callbacks are assigned, not cloned, so both objects
     * point at the same instances.
     */
    PlayParams2(Builder builder) {
        context = builder.context;
        userId = builder.userId;
        appKey = builder.appKey;
        deviceId = builder.deviceId;
        sign = builder.sign;
        sourceType = builder.sourceType;
        ip = builder.ip;
        platform = builder.platform;
        enableDrm = builder.enableDrm;
        isLive = builder.isLive;
        referer = builder.referer;
        userAgent = builder.userAgent;
        format = builder.format;
        hosts = builder.hosts;
        pageUrl = builder.pageUrl;
        resultCallback = builder.playerType;
        errorCallback = builder.errorCallback;
        startTime = builder.startTime;
        timeout = builder.timeout;
        retryCount = builder.retryCount;
        cacheEnabled = builder.cacheEnabled;
        offline = builder.offline;
        extra = builder.extra;
        flags = builder.flags;
        url = builder.url;
    }

    /**
     * Every field starts at its Java default (null, 0 or false) and keeps it unless a setter
     * writes it. No field is required, and build() accepts any combination.
     */
    public static class Builder {
        /**
         * Public, unlike the other fields, so it can also be assigned directly; setUrl and
         * setStreamExtra write this same field.
         */
        public String url;
        private Context context;
        private String userId;
        private String appKey;
        private String deviceId;
        private String sign;
        private int sourceType;
        private String ip;
        private int platform;
        private boolean enableDrm;
        private boolean isLive;
        private String referer;
        private String userAgent;
        private short format;
        private String[] hosts;
        private String pageUrl;
        private StreamSdkManager.ResultCallback playerType;
        private StreamSdkManager.UrlCallback errorCallback;
        private long startTime;
        private int timeout;
        private int retryCount;
        private boolean cacheEnabled;
        private boolean offline;
        private String extra;
        private int flags;

        public Builder() {
        }

        /**
         * Returns void, as do setIp, setExtra, setErrorCallback, setVid, setLocalVid, setPlayType
         * and setProtocols, so these calls cannot sit inside a fluent chain and must be separate
         * statements on the Builder.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public Builder setEnableDrm(boolean enableDrm) {
            this.enableDrm = enableDrm;
            return this;
        }

        /**
         * Shares isLive with setLogin: calling setLive(true) and then setLogin(false) leaves
         * isLive false in the built object.
         */
        public Builder setLive(boolean isLive) {
            this.isLive = isLive;
            return this;
        }

        public Builder setReferer(String referer) {
            this.referer = referer;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;

        }

        /**
         * Shares the short format field with setPort, so a value passed there overwrites any
         * format set here, and the other way round.
         */
        public Builder setFormat(short format) {
            this.format = format;
            return this;
        }

        public Builder setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
            return this;
        }

        /**
         * Despite its name, this stores the callback that the built object exposes as
         * resultCallback.
         */
        public Builder setPlayerType(StreamSdkManager.ResultCallback playerType) {
            this.playerType = playerType;
            return this;
        }

        public void setErrorCallback(StreamSdkManager.UrlCallback errorCallback) {
            this.errorCallback = errorCallback;

        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }


        public Builder setOffline(boolean offline) {
            this.offline = offline;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        /*
         * The play flow's names for what it sets; each lands in the field that StreamSdkManager reads for it (vid as
         * userId, position as startTime, play type as extra, definition as sourceType, stream extra as url, play
         * param as sign, VIP as enableDrm, login as isLive, token as referer, port as format, ppi as pageUrl, source
         * tag as userAgent, build type as timeout, protocols as ip). Jump, channel and scene type are kept here only:
         * the play-link request has no key for them.
         */
        private int jumpType;
        private String channelType;
        private int sceneType;

        /**
         * setUserId, setVid and setLocalVid all write userId; for example setVid("a") followed by
         * setLocalVid("b") builds with userId "b".
         */
        public void setVid(String vid) {
            this.userId = vid;
        }

        public void setLocalVid(String localVid) {
            this.userId = localVid;
        }

        /**
         * Writes the same long field as setStartTime, so the later of the two calls decides it.
         */
        public Builder setPlayPosition(long playPosition) {
            this.startTime = playPosition;
            return this;
        }

        public void setPlayType(String playType) {
            this.extra = playType;
        }

        /**
         * Shares sourceType with setSourceType; whichever runs last decides the value.
         */
        public Builder setFt(int ft) {
            this.sourceType = ft;
            return this;
        }

        /**
         * Writes the public url field, replacing any value from setUrl.
         */
        public Builder setStreamExtra(String streamExtra) {
            this.url = streamExtra;
            return this;
        }

        /**
         * Replaces whatever setSign stored, and setSign replaces this.
         */
        public Builder setPlayParam(String playParam) {
            this.sign = playParam;
            return this;
        }

        public Builder setJumpType(int jumpType) {
            this.jumpType = jumpType;
            return this;
        }

        /**
         * Replaces any value from setEnableDrm.
         */
        public Builder setVip(boolean vip) {
            this.enableDrm = vip;
            return this;
        }

        public Builder setLogin(boolean login) {
            this.isLive = login;
            return this;
        }

        /**
         * Shares referer with setReferer; the last call wins.
         */
        public Builder setToken(String token) {
            this.referer = token;
            return this;
        }

        public Builder setPort(short port) {
            this.format = port;
            return this;
        }

        /**
         * Shares pageUrl with setPageUrl; the last call wins.
         */
        public Builder setPpi(String ppi) {
            this.pageUrl = ppi;
            return this;
        }

        /**
         * Shares userAgent with setUserAgent; the last call wins.
         */
        public Builder setSourceTag(String sourceTag) {
            this.userAgent = sourceTag;
            return this;
        }

        /**
         * buildType lands in the int timeout field, so it replaces any value from setTimeout and
         * vice versa.
         */
        public Builder setBuildType(int buildType) {
            this.timeout = buildType;
            return this;
        }

        /**
         * Writes ip, so it replaces a value from setIp and vice versa.
         */
        public void setProtocols(String protocols) {
            this.ip = protocols;
        }

        public Builder setChannelType(String channelType) {
            this.channelType = channelType;
            return this;
        }

        public Builder setSceneType(int sceneType) {
            this.sceneType = sceneType;
            return this;
        }

        /**
         * Each call creates a new PlayParams2 from the Builder's current values, so one Builder
         * can produce several snapshots. Setter calls made afterwards do not reach objects that
         * were already built.
         */
        public PlayParams2 build() {
            return new PlayParams2(this);
        }
    }
}
