/*
 * Holds the settings for one video to play: source url, live and muted flags, bitrate, an index
 * range, priority, retry counts, names, duration, seek position, a selection flag and the fields
 * the ads are asked with. Every accessor only reads or writes its field. Most fields are
 * protected, so subclasses can reach them directly. Unset numbers read as 0, except seekPosition,
 * adPlayMode and index, which start at -1.
 */
package com.mivaro.oneplayer.commonutils.config;

import android.content.Context;

public class VideoConfig {
    protected String url;
    protected boolean live;
    protected boolean muted;
    protected int bitrate;
    protected int startIndex;
    /**
     * The setters take any value; nothing here checks that startIndex stays at or below endIndex,
     * so callers own that range.
     */
    protected int endIndex;
    protected int priority;
    /**
     * Stored apart from maxRetry; nothing in this class ties the two together.
     */
    protected int retryLimit;
    protected String name;
    protected String label;
    protected long duration;
    /**
     * Stays -1 until setSeekPosition gives a position; any long is accepted, negatives included.
     */
    protected long seekPosition = -1L;
    protected int maxRetry;
    /**
     * Starts false and changes only through setSelected.
     */
    protected boolean selected = false;
    /**
     * The page the play was opened from.
     */
    protected String fromPage;
    /**
     * The start time asked for (ms); 0 leaves it to the defaults.
     */
    protected long startTime;
    /**
     * The channel the ads are asked for.
     */
    protected String channelId;
    /**
     * The program the ads are asked for.
     */
    protected String programId;
    /**
     * How ads play with the video: 0 alongside, another value one after the other, -1 as the device allows.
     */
    protected int adPlayMode = -1;

    /**
     * Builds an instance with every field at its declared default; callers fill it through the
     * setters.
     */
    public VideoConfig() {
    }

    public long getSeekPosition() {
        return this.seekPosition;
    }

    public void setSeekPosition(long seekPosition) {
        this.seekPosition = seekPosition;
    }

    public int getMaxRetry() {
        return this.maxRetry;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isLive() {
        return this.live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public int getBitrate() {
        return this.bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * The Context is not used, and the stored field comes back as set; the same holds for
     * getEndIndex, getPriority and getRetryLimit.
     */
    public int getStartIndex(Context context) {
        return this.startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex(Context context) {
        return this.endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public int getPriority(Context context) {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getRetryLimit(Context context) {
        return this.retryLimit;
    }

    public void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private int index = -1;

    public int getIndex() {
        return index;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public int getAdPlayMode() {
        return adPlayMode;
    }

    public void setAdPlayMode(int adPlayMode) {
        this.adPlayMode = adPlayMode;
    }
}
