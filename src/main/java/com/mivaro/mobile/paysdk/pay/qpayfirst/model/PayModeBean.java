/*
 * Holds the pay mode chosen for a quick pay as eleven strings, with getters, setters and an
 * Android Parcelable form so it can be written into a Parcel. writeToParcel writes the fields in
 * one fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pay mode that a quick pay sends.
 */
public class PayModeBean implements Parcelable {
    private String payChannelCode;
    private String payTypeCode;
    private String providerCode;
    private String rcsCode;
    private String activityName;
    private String activityCode;
    private String quickPayScene;
    private String quickAuthId;
    private String quickAuthType;
    private String bankName;
    /**
     * payMoney is kept as text, and this class never parses or checks it, so its format is
     * whatever the caller sets.
     */
    private String payMoney;

    /**
     * The no-argument constructor leaves every field null, and callers fill it through the
     * setters.
     */
    public PayModeBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Where a null was written,
     * readString returns null, so unset fields stay null after the round trip. A new field must be
     * added at the same place in both methods.
     */
    protected PayModeBean(Parcel in) {
        payChannelCode = in.readString();
        payTypeCode = in.readString();
        providerCode = in.readString();
        rcsCode = in.readString();
        activityName = in.readString();
        activityCode = in.readString();
        quickPayScene = in.readString();
        quickAuthId = in.readString();
        quickAuthType = in.readString();
        bankName = in.readString();
        payMoney = in.readString();
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getQuickPayScene() {
        return quickPayScene;
    }

    public void setQuickPayScene(String quickPayScene) {
        this.quickPayScene = quickPayScene;
    }

    public String getQuickAuthId() {
        return quickAuthId;
    }

    public void setQuickAuthId(String quickAuthId) {
        this.quickAuthId = quickAuthId;
    }

    public String getQuickAuthType() {
        return quickAuthType;
    }

    public void setQuickAuthType(String quickAuthType) {
        this.quickAuthType = quickAuthType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written as a string, nulls included. A Parcel carries no field names, so
        // this sequence must stay in step with the Parcel constructor or every later value lands
        // in the wrong field.
        dest.writeString(payChannelCode);
        dest.writeString(payTypeCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
        dest.writeString(activityName);
        dest.writeString(activityCode);
        dest.writeString(quickPayScene);
        dest.writeString(quickAuthId);
        dest.writeString(quickAuthType);
        dest.writeString(bankName);
        dest.writeString(payMoney);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. createFromParcel hands the Parcel
     * to the protected constructor, and newArray gives an array of nulls of the requested size.
     */
    public static final Creator<PayModeBean> CREATOR = new Creator<PayModeBean>() {
        @Override
        public PayModeBean createFromParcel(Parcel in) {
            return new PayModeBean(in);
        }

        @Override
        public PayModeBean[] newArray(int size) {
            return new PayModeBean[size];
        }
    };
}
