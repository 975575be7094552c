/*
 * Wraps the single pay order id returned for a transfer paid with an SMS code, so it can travel in
 * a parcel or Bundle.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.model.smspay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer to a transfer paid with an SMS code: its pay order id.
 */
public class SmsAndPayResponse implements Parcelable {
    private String payOrderId;

    public SmsAndPayResponse() {
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    /**
     * Reads the one string that writeToParcel writes; a null id comes back as null.
     */
    protected SmsAndPayResponse(Parcel in) {
        payOrderId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payOrderId);
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object.
     */
    public static final Parcelable.Creator<SmsAndPayResponse> CREATOR = new Parcelable.Creator<SmsAndPayResponse>() {
        @Override
        public SmsAndPayResponse createFromParcel(Parcel source) {
            return new SmsAndPayResponse(source);
        }

        @Override
        public SmsAndPayResponse[] newArray(int size) {
            return new SmsAndPayResponse[size];
        }
    };
}
