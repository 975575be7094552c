package com.mivaro.oneplayer.ad.common.countdown;

/**
 * One tick of an ad count-down, as the ad views send it to the player. Type 0 is the ad break's
 * own count-down (total, left and skip times in seconds); type 1 is the mid-roll's count-down
 * before the ad shows (the time left in milliseconds, and whether it is shown).
 */
public class AdCountDownData {
    private int countDownType;
    private int countDownTime;
    private int totalTime;
    private int leftTime;
    private int skipTime;
    private boolean showCountDown;
    private String skipInfo;
    private String adLabel;
    private String adLogo;
    private String adSource;
    private String adExtras;
    private String adId;
    private boolean skippable;
    private boolean showSkip;
    private boolean showMute;
    private boolean showDetail;
    private boolean vip;

    /** The seconds the count-down shows: the time left of the break, or of the pre-count-down, rounded up. */
    public int getSeconds() {
        return countDownType == 1 ? (countDownTime + 999) / 1000 : leftTime;
    }

    public int getCountDownType() {
        return countDownType;
    }

    public void setCountDownType(int countDownType) {
        this.countDownType = countDownType;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public boolean getShowCountDown() {
        return showCountDown;
    }

    public void setShowCountDown(boolean showCountDown) {
        this.showCountDown = showCountDown;
    }

    public String getSkipInfo() {
        return skipInfo;
    }

    public void setSkipInfo(String skipInfo) {
        this.skipInfo = skipInfo;
    }

    public String getAdLabel() {
        return adLabel;
    }

    public void setAdLabel(String adLabel) {
        this.adLabel = adLabel;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public void setAdLogo(String adLogo) {
        this.adLogo = adLogo;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAdExtras() {
        return adExtras;
    }

    public void setAdExtras(String adExtras) {
        this.adExtras = adExtras;
    }

    public String getAdId() {
        return adId;
    }

    public boolean getSkippable() {
        return skippable;
    }

    public boolean getShowSkip() {
        return showSkip;
    }

    public boolean getShowMute() {
        return showMute;
    }

    public boolean getShowDetail() {
        return showDetail;
    }

    public boolean getVip() {
        return vip;
    }
}
