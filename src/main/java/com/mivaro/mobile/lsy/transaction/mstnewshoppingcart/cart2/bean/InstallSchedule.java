/*
 * Holds booked delivery and install times and a phone number. Every time field has a setter, while
 * the phone is read-only here. Instances start with every field null.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

/**
 * 已约的配送与安装时间及联系电话
 */
public class InstallSchedule {
    /**
     * Dates and times are kept as strings and are not parsed, so no format is checked when they
     * are set.
     */
    private String deliverDate;
    private String deliverTime;
    private String deliverEndTime;
    private String installDate;
    private String installTime;
    private String phone;

    public String getDeliverDate() {
        return deliverDate;
    }

    public void setDeliverDate(String deliverDate) {
        this.deliverDate = deliverDate;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public void setDeliverEndTime(String deliverEndTime) {
        this.deliverEndTime = deliverEndTime;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public String getInstallTime() {
        return installTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public String getPhone() {
        return phone;
    }
}
