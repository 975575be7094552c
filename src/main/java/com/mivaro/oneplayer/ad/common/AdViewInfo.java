package com.mivaro.oneplayer.ad.common;

/**
 * What the ad views tell the player when an ad is prepared: where the ad stands in its break, the
 * break's total time, its label, logo, source and extras, whether it follows the video's end, and
 * the size of the view it is shown in. The playback options (auto play, start position, mute,
 * buffer, decoding, retries, volume, user agent, debug, timeout, full screen) keep their defaults
 * unless a caller sets them.
 */
public class AdViewInfo {
    private int index;
    private int totalTime;
    private String adLabel;
    private String adLogo;
    private String adSource;
    private String adExtras;
    private boolean fromCompletion;
    private int viewWidth;
    private int viewHeight;
    private boolean autoPlay;
    private int startPosition;
    private boolean muted;
    private int bufferSize;
    private boolean hardwareDecode;
    private int maxRetry;
    private int retryCount;
    private int volume;
    private String userAgent;
    private boolean debug;
    private int timeout;
    private boolean fullScreen;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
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

    public boolean isFromCompletion() {
        return fromCompletion;
    }

    public void setFromCompletion(boolean fromCompletion) {
        this.fromCompletion = fromCompletion;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public boolean getMuted() {
        return muted;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public boolean getHardwareDecode() {
        return hardwareDecode;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getVolume() {
        return volume;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean getDebug() {
        return debug;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean getFullScreen() {
        return fullScreen;
    }
}
