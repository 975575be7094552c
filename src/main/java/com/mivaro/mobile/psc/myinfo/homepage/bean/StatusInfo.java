/*
 * Status entry pairing a date string with lines of displayable text and two flags for whether pay
 * and supplement actions are shown; StatusInfoItem holds a list of these.
 */
package com.mivaro.mobile.psc.myinfo.homepage.bean;

import java.util.List;

public class StatusInfo {
    private String date;
    private List<CharSequence> info;
    private boolean showToPay;
    private boolean showToSupplement;

    public StatusInfo(String date, List<CharSequence> info, boolean showToPay, boolean showToSupplement) {
        this.date = date;
        this.info = info;
        this.showToPay = showToPay;
        this.showToSupplement = showToSupplement;
    }

    /**
     * Leaves the date and info null and both flags false until set.
     */
    public StatusInfo() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<CharSequence> getInfo() {
        return info;
    }

    /**
     * Unlike the other setters it returns this, so it can be chained off the empty constructor.
     */
    public StatusInfo setInfo(List<CharSequence> info) {
        this.info = info;
        return this;
    }

    public boolean isShowToPay() {
        return showToPay;
    }

    public void setShowToPay(boolean showToPay) {
        this.showToPay = showToPay;
    }

    public boolean isShowToSupplement() {
        return showToSupplement;
    }

    public void setShowToSupplement(boolean showToSupplement) {
        this.showToSupplement = showToSupplement;
    }
}
