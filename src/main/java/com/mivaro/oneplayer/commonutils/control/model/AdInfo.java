package com.mivaro.oneplayer.commonutils.control.model;

/**
 * One ad of a break, as the player's listeners are told of it when it changes: its slot (format:
 * 1 pre-roll, 2 mid-roll, 3 post-roll, 4 pause) and its count down.
 */
public class AdInfo {
    private int format;
    private int countDownTime;
    private int totalTime;
    private int leftTime;
    private boolean showCountDown;
    private boolean skippable;
    private String adId;
    private int skipTime;
    private boolean showSkip;
    private boolean showMute;
    private boolean showDetail;
    private boolean vip;

    public void setFormat(int format) {
        this.format = format;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /** The ad's duration: the total time of its count down. */
    public long getDuration() {
        return totalTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setShowCountDown(boolean showCountDown) {
        this.showCountDown = showCountDown;
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public void setShowSkip(boolean showSkip) {
        this.showSkip = showSkip;
    }

    public void setShowMute(boolean showMute) {
        this.showMute = showMute;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
