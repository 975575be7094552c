package com.mivaro.oneplayer.commonutils.snstatistics.model;

/**
 * @category 播放状态信息
 */
public class PlaybackInfo extends EventRecord {

    /**
     * String fields are null until reset() runs and are empty strings afterwards. Code that reads
     * before a reset must expect null.
     */
    private int bufferingCount;
    private String streamUrl;
    private String cdnHost;
    private String videoId;
    private String quality;
    private String codec;
    private String clientId;
    private String networkType;
    private String errorCode;
    private int width;
    private int height;
    private String errorMessage;
    private int errorCount;
    private String playerVersion;
    private String sessionKey;
    private int dropFrames;
    private String appBuild;
    private String accountId;
    private String channelId;

    public int getBufferingCount() {
        return bufferingCount;
    }

    public void setBufferingCount(int bufferingCount) {
        this.bufferingCount = bufferingCount;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getCdnHost() {
        return cdnHost;
    }

    public void setCdnHost(String cdnHost) {
        this.cdnHost = cdnHost;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getCodec() {
        return codec;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public int getDropFrames() {
        return dropFrames;
    }

    public void setDropFrames(int dropFrames) {
        this.dropFrames = dropFrames;
    }

    public String getAppBuild() {
        return appBuild;
    }

    public void setAppBuild(String appBuild) {
        this.appBuild = appBuild;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Calls the superclass resets first, so EventRecord and EventPayload fields are cleared too.
     * Every field here then goes back to "" or 0, leaving none null.
     */
    @Override
    protected void reset() {
        super.reset();
        bufferingCount = 0;
        streamUrl = "";
        cdnHost = "";
        videoId = "";
        quality = "";
        codec = "";
        clientId = "";
        networkType = "";
        errorCode = "";
        width = 0;
        height = 0;
        errorMessage = "";
        errorCount = 0;
        playerVersion = "";
        sessionKey = "";
        dropFrames = 0;
        appBuild = "";
        accountId = "";
        channelId = "";
    }
}
