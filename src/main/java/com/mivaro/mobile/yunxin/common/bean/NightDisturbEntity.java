/*
 * Carries the night do-not-disturb setting as three Strings, each getter returning what its setter
 * stored.
 */
package com.mivaro.mobile.yunxin.common.bean;

/**
 * The do-not-disturb-at-night setting: on or off ("1"/"2") and its start and end time, "HH:mm".
 */
public class NightDisturbEntity {
    private String status;
    /**
     * Neither time is checked or parsed here, so a caller comparing them must parse both itself.
     */
    private String startTime;
    private String endTime;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
