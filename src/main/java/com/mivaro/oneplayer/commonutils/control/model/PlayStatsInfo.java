/*
 * Keeps each value in a plain mutable field with one getter and one setter that store and return
 * it unchanged, with no checks, copies or defaults. A String never set reads as null, and
 * duration, fileSize, source and streamFlag read as 0. Fields can be set in any order and set
 * again, and the last value wins. Nothing is synchronized, so an object filled on one thread and
 * read on another needs ordering from outside.
 */
package com.mivaro.oneplayer.commonutils.control.model;

/**
 * What the play statistics report of a play besides its events: the video (length, size, section,
 * catalogue, program and channel), where it comes from and how it is played (source, play and
 * stream mode, stream type, CDN, resume), and the host's extra values. Filled by the control from
 * the play asked for and its play address.
 */
public class PlayStatsInfo {
    /**
     * Stored as a long; the setter takes any value, negatives included, and nothing here rounds or
     * clamps it.
     */
    private long duration;
    private long fileSize;
    /**
     * The device, provider and content codes are kept as strings, so a code with leading zeros or
     * letters comes back exactly as it was set.
     */
    private String deviceCode;
    private String providerId;
    private String contentCode;
    private String sectionName;
    private String cataName;
    private String cataId;
    /**
     * The only int among the origin fields, while sourceFlag below is a String; the two are set
     * apart and nothing ties their values together.
     */
    private int source;
    private String playMode;
    /**
     * Held apart from playMode: setting one leaves the other as it was, so a reader may see a mode
     * with no code or a code with no mode.
     */
    private String playModeCode;
    private String streamType;
    /**
     * An int beside the String streamType and streamMode, so an unset flag and a flag set to 0
     * both read as 0 and can't be told apart.
     */
    private int streamFlag;
    private String streamMode;
    private String platform;
    private String channelName;
    private String channelId;
    private String programName;
    private String programTitle;
    /**
     * A String, unrelated to the int slot code that AdInfo also calls format.
     */
    private String format;
    private String contentId;
    private String cdnType;
    private String resumeFlag;
    private String sourceFlag;
    /**
     * The four extra values are stored as given; null or empty strings pass through unchanged.
     */
    private String extra1;
    private String extraB;
    private String extraC;
    private String extraD;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getCataName() {
        return cataName;
    }

    public void setCataName(String cataName) {
        this.cataName = cataName;
    }

    public String getCataId() {
        return cataId;
    }

    public void setCataId(String cataId) {
        this.cataId = cataId;
    }

    /**
     * Gives 0 when setSource was never called for this play.
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getPlayMode() {
        return playMode;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public String getPlayModeCode() {
        return playModeCode;
    }

    public void setPlayModeCode(String playModeCode) {
        this.playModeCode = playModeCode;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public int getStreamFlag() {
        return streamFlag;
    }

    public void setStreamFlag(int streamFlag) {
        this.streamFlag = streamFlag;
    }

    public String getStreamMode() {
        return streamMode;
    }

    public void setStreamMode(String streamMode) {
        this.streamMode = streamMode;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCdnType() {
        return cdnType;
    }

    public void setCdnType(String cdnType) {
        this.cdnType = cdnType;
    }

    public String getResumeFlag() {
        return resumeFlag;
    }

    public void setResumeFlag(String resumeFlag) {
        this.resumeFlag = resumeFlag;
    }

    public String getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(String sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtraB() {
        return extraB;
    }

    public void setExtraB(String extraB) {
        this.extraB = extraB;
    }

    public String getExtraC() {
        return extraC;
    }

    public void setExtraC(String extraC) {
        this.extraC = extraC;
    }

    public String getExtraD() {
        return extraD;
    }

    public void setExtraD(String extraD) {
        this.extraD = extraD;
    }
}
