/*
 * Holds one status entry for display: a date string, a list of CharSequence info lines, and two
 * flags for showing the pay and supplement actions. StatusInfoItem carries a list of these
 * entries.
 */
package com.mivaro.mobile.user.homepage.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class StatusInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The parameter showToSupplment fills the field showToSupplement. All four arguments are
     * stored as given, and the list is kept by reference.
     */
    public StatusInfo(String date, List<CharSequence> info, boolean showToPay, boolean showToSupplment) {
        this.date = date;
        this.info = info;
        this.showToPay = showToPay;
        this.showToSupplement = showToSupplment;
    }

    /**
     * Leaves date and info null and both flags false.
     */
    public StatusInfo(){
        super();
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
     * Unlike the other setters, this one returns this, so the info list can be set in a chain.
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

    private String date;
    private List<CharSequence> info;
    private boolean showToPay;
    private boolean showToSupplement;

}
