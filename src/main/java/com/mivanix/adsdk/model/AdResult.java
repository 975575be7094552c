/*
 * Holds one creative ready to show, as AdListener.onAdLoaded hands it to the app. The type and
 * duration are ints here, not the text the server answer uses. Until set, fields default to 0,
 * null and false.
 */
package com.mivanix.adsdk.model;

/**
 * The preroll creative to show: 0 a video (its address and seconds), 1 or 2 a picture.
 */
public class AdResult {

    /**
     * Defaults to 0, so an AdResult whose type was never set reads as a video.
     */
    private int adType;
    private String videoUrl;
    private String materialUrl;
    private int duration;
    /**
     * Defaults to false until setDownloadApp is called.
     */
    private boolean downloadApp;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isDownloadApp() {
        return downloadApp;
    }

    public void setDownloadApp(boolean downloadApp) {
        this.downloadApp = downloadApp;
    }
}
