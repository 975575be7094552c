/*
 * Holds the pay order id, SMS type, quick pay scene and nested SmsInfo of an SMS answer, and
 * passes them through a Parcel. writeToParcel writes the three strings and then the SmsInfo, the
 * protected constructor reads them back in that order, and CREATOR lets the platform rebuild
 * instances.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.sms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to a pay's SMS request.
 */
public class SmsResponseInfo implements Parcelable {
    private String payOrderId;
    private String smsType;
    private String quickPayScene;
    /**
     * The same SmsInfo type that SignSmsResultDto nests, so a change to SmsInfo's Parcel layout
     * affects both answers.
     */
    private SmsInfo smsInfo;

    public SmsResponseInfo() {
    }

    protected SmsResponseInfo(Parcel in) {
        payOrderId = in.readString();
        smsType = in.readString();
        quickPayScene = in.readString();
        // Read last, to match writeToParcel; a null smsInfo written by writeParcelable comes back
        // as null, so getSmsInfo can return null.
        smsInfo = in.readParcelable(SmsInfo.class.getClassLoader());
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public String getQuickPayScene() {
        return quickPayScene;
    }

    public void setQuickPayScene(String quickPayScene) {
        this.quickPayScene = quickPayScene;
    }

    public SmsInfo getSmsInfo() {
        return smsInfo;
    }

    public void setSmsInfo(SmsInfo smsInfo) {
        this.smsInfo = smsInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payOrderId);
        dest.writeString(smsType);
        dest.writeString(quickPayScene);
        dest.writeParcelable(smsInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SmsResponseInfo> CREATOR = new Creator<SmsResponseInfo>() {
        @Override
        public SmsResponseInfo createFromParcel(Parcel in) {
            return new SmsResponseInfo(in);
        }

        @Override
        public SmsResponseInfo[] newArray(int size) {
            return new SmsResponseInfo[size];
        }
    };
}
