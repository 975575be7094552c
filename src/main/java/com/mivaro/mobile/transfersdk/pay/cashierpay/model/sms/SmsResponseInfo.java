/*
 * Holds the answer to an SMS request: the order id, a scene string, an SMS type string and the
 * nested SmsInfo state. It crosses parcels as the three strings followed by the SmsInfo, which
 * goes through writeParcelable.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.model.sms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to a transfer's SMS request.
 */
public class SmsResponseInfo implements Parcelable {
    private String payOrderId;
    private String quickPayScene;
    private String smsType;
    /**
     * May be null; readParcelable then returns null, not an empty SmsInfo.
     */
    private SmsInfo smsInfo;

    public SmsResponseInfo() {
    }

    /**
     * Reads in writeToParcel's order, strings first and the nested SmsInfo last. SmsInfo's class
     * loader is passed so that its CREATOR is found.
     */
    protected SmsResponseInfo(Parcel in) {
        payOrderId = in.readString();
        quickPayScene = in.readString();
        smsType = in.readString();
        smsInfo = in.readParcelable(SmsInfo.class.getClassLoader());
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getQuickPayScene() {
        return quickPayScene;
    }

    public void setQuickPayScene(String quickPayScene) {
        this.quickPayScene = quickPayScene;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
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
        dest.writeString(quickPayScene);
        dest.writeString(smsType);
        dest.writeParcelable(smsInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the object.
     */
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
