/*
 * Accumulates per-session playback totals on top of TimingStats: ids, descriptions of the device
 * and stream, and counters for play, ad, pause and buffer time, buffer count and seeks. The totals
 * change through the add and increment methods, which apply whatever delta they are given, and
 * return to zero through resetPlayDuration, resetBufferStats and reset. Each numeric total is
 * returned as a decimal string.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.model;

import android.text.TextUtils;

public class SessionStats extends TimingStats {

    private String sessionId;
    private long playDuration;
    /**
     * playerType starts as "2" and reset restores "2", so it is null only if a caller sets it so.
     */
    private String playerType = "2";
    private String contentType;
    private String deviceModel;
    private String resolution;
    private long bufferCount = 0;
    private long bufferTime = 0;
    private String vendorCode;
    private String carrier;
    private long videoDuration;
    private long adDuration = 0;
    private String streamType;
    private String cdnName;
    private long seekTimes;
    private String pageUrl;
    private String referrer;
    private String vipType;
    private long pauseDuration = 0;

    public String getSessionId() {
        return sessionId;
    }

    /**
     * The long total is turned into text, so a fresh session reads "0", never "" or null;
     * getBufferCount, getBufferTime, getVideoDuration, getAdDuration, getSeekTimes and
     * getPauseDuration follow the same pattern.
     */
    public String getPlayDuration() {
        return String.valueOf(playDuration);
    }

    public String getPlayerType() {
        return playerType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getResolution() {
        return resolution;
    }

    public String getBufferCount() {
        return String.valueOf(bufferCount);
    }

    public String getBufferTime() {
        return String.valueOf(bufferTime);
    }

    /**
     * Null and "" both read as "0", so this getter never returns an empty value, unlike carrier
     * and the other plain strings.
     */
    public String getVendorCode() {
        return TextUtils.isEmpty(vendorCode) ? "0" : vendorCode;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getVideoDuration() {
        return String.valueOf(videoDuration);
    }

    public String getAdDuration() {
        return String.valueOf(adDuration);
    }

    public String getStreamType() {
        return streamType;
    }

    public String getCdnName() {
        return cdnName;
    }

    public String getSeekTimes() {
        return String.valueOf(seekTimes);
    }

    public String getPauseDuration() {
        return String.valueOf(pauseDuration);
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getVipType() {
        return vipType;
    }

    /**
     * Clears only the play and ad totals; the buffer, seek and pause totals need resetBufferStats.
     */
    public void resetPlayDuration() {
        playDuration = 0;
        adDuration = 0;
    }

    public void incrementBufferCount() {
        ++bufferCount;
    }

    public void incrementSeekTimes() {
        ++seekTimes;
    }

    public void resetBufferStats() {
        bufferCount = 0;
        bufferTime = 0;
        seekTimes = 0;
        pauseDuration = 0;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Adds a delta rather than setting a value: calls with 3000 and then 2000 leave 5000. Negative
     * deltas are accepted, and long overflow wraps without a check.
     */
    public void addPlayDuration(long playDuration) {
        this.playDuration += playDuration;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void addBufferTime(long bufferTime) {
        this.bufferTime += bufferTime;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setCdnName(String cdnName) {
        this.cdnName = cdnName;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void addAdDuration(long adDuration) {
        this.adDuration += adDuration;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void addPauseDuration(long pauseDuration) {
        this.pauseDuration += pauseDuration;
    }

    /**
     * Chains to TimingStats.reset first, then restores every field here, strings to "" except
     * playerType, which returns to "2".
     */
    @Override
    void reset() {
        super.reset();
        sessionId = "";
        playDuration = 0;
        playerType = "2";
        contentType = "";
        deviceModel = "";
        resolution = "";
        bufferCount = 0;
        bufferTime = 0;
        vendorCode = "";
        carrier = "";
        videoDuration = 0;
        adDuration = 0;
        streamType = "";
        cdnName = "";
        seekTimes = 0;
        pageUrl = "";
        referrer = "";
        vipType = "";
        pauseDuration = 0;
    }

}
