/*
 * Holds one pay mode of a recharge as nine string fields and carries it between components as a
 * Parcelable. QPayPresenter reads such beans from a Bundle's "payMode" list and turns each into
 * JSON through fastjson, which builds the keys from the getters, so renaming a getter changes the
 * key that is sent. Parcelling writes and reads the fields by position, not by name.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pay mode that a recharge's card signing sends.
 */
public class PayModeBean implements Parcelable {
    private String activityName;
    private String activityCode;
    private String payChannelCode;
    private String payTypeCode;
    private String providerCode;
    private String rcsCode;
    private String quickAuthId;
    private String quickPayScene;
    private String payMoney;

    public PayModeBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel has no keys, so a
     * field added, removed or moved in one method but not the other shifts every later value; for
     * example, payMoney would get quickPayScene's string.
     */
    protected PayModeBean(Parcel in) {
        activityName = in.readString();
        activityCode = in.readString();
        payChannelCode = in.readString();
        payTypeCode = in.readString();
        providerCode = in.readString();
        rcsCode = in.readString();
        quickAuthId = in.readString();
        quickPayScene = in.readString();
        payMoney = in.readString();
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

    public String getQuickAuthId() {
        return quickAuthId;
    }

    public void setQuickAuthId(String quickAuthId) {
        this.quickAuthId = quickAuthId;
    }

    public String getQuickPayScene() {
        return quickPayScene;
    }

    public void setQuickPayScene(String quickPayScene) {
        this.quickPayScene = quickPayScene;
    }

    /** The amount this mode pays, in fen. */
    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * Any field may be null; writeString and readString carry null through, so an unset field
     * comes back null, not empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityName);
        dest.writeString(activityCode);
        dest.writeString(payChannelCode);
        dest.writeString(payTypeCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
        dest.writeString(quickAuthId);
        dest.writeString(quickPayScene);
        dest.writeString(payMoney);
    }

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR to rebuild beans, for example
     * when a Bundle's parcelable list is read back; it hands each Parcel to the Parcel
     * constructor.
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
