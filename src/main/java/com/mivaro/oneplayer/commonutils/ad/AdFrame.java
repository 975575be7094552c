package com.mivaro.oneplayer.commonutils.ad;

/**
 * What the ad player knows of the ad it plays: which ad, where it stands in its break, its format
 * and size, and its timings in milliseconds (load, first frame, play, end), read by the play
 * statistics when the ad is prepared and when it ends.
 */
public class AdFrame {
    private String id;
    private String adId;
    private String sourceId;
    private String format;
    private long size;
    private int position;
    private int index;
    private long duration;
    private long loadTime;
    private long firstFrameTime;
    private long playTime;
    private long endTime;
    private boolean clicked;
    private boolean live;
    /** A pre-roll ad, which the bridge allows before the video; otherwise a mid- or post-roll. */
    private boolean preAdEnabled;
    /** How the control ended a playing ad: 2 the play was stopped or released, 3 a rate change. */
    private int endType;

    public String getId() {
        return id;
    }

    public String getAdId() {
        return adId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getFormat() {
        return format;
    }

    public long getSize() {
        return size;
    }

    public int getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    public long getDuration() {
        return duration;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public long getFirstFrameTime() {
        return firstFrameTime;
    }

    public long getPlayTime() {
        return playTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isPreAd() {
        return preAdEnabled;
    }

    public void setPreAdEnabled(boolean preAdEnabled) {
        this.preAdEnabled = preAdEnabled;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }
}
