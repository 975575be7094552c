/*
 * A parcelable with nine string fields describing one pay mode, passed in an ArrayList under
 * "payMode" in the page arguments. QPayPresenter turns each element into JSON with fastjson, so
 * the values reach the server under the bean's property names. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pay mode that a transfer by a newly signed card is sent with: channel codes, amount in fen, quick-pay authorisation and scene, and the sales activity taken.
 */
public class PayModeBean implements Parcelable {
    private String payTypeCode;
    private String payChannelCode;
    private String providerCode;
    private String rcsCode;
    /**
     * Kept as text and sent exactly as set, so "100" reaches the server as the string "100" and
     * not as a number.
     */
    private String payMoney;
    private String quickAuthId;
    private String quickPayScene;
    private String activityCode;
    private String activityName;

    public PayModeBean() {
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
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

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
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

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * Reads the nine strings in writeToParcel's order. A field added at the end of one must be
     * added at the end of the other, or every later value shifts.
     */
    protected PayModeBean(Parcel in) {
        payTypeCode = in.readString();
        payChannelCode = in.readString();
        providerCode = in.readString();
        rcsCode = in.readString();
        payMoney = in.readString();
        quickAuthId = in.readString();
        quickPayScene = in.readString();
        activityCode = in.readString();
        activityName = in.readString();
    }

    /**
     * No file descriptors are inside, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip, so an unset code comes back null rather than empty.
        dest.writeString(payTypeCode);
        dest.writeString(payChannelCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
        dest.writeString(payMoney);
        dest.writeString(quickAuthId);
        dest.writeString(quickPayScene);
        dest.writeString(activityCode);
        dest.writeString(activityName);
    }

    /**
     * Lets getParcelableArrayList("payMode") in QPayPresenter rebuild each element before it is
     * turned into JSON.
     */
    public static final Parcelable.Creator<PayModeBean> CREATOR = new Parcelable.Creator<PayModeBean>() {
        @Override
        public PayModeBean createFromParcel(Parcel source) {
            return new PayModeBean(source);
        }

        @Override
        public PayModeBean[] newArray(int size) {
            return new PayModeBean[size];
        }
    };
}
