/*
 * Holds the pay order id from a pay answer and carries it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel each handle the one string, and CREATOR
 * lets the platform rebuild an instance from a Parcel.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.penghua;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to a fund (PengHua) pay request; its callers read only the shared answer fields.
 */
public class PengHuaPaymentResponse implements Parcelable {
    private String payOrderId;

    public PengHuaPaymentResponse() {
    }

    /**
     * Reads back the string that writeToParcel wrote; any field added later must be read here at
     * the same position where it is written.
     */
    protected PengHuaPaymentResponse(Parcel in) {
        payOrderId = in.readString();
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payOrderId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PengHuaPaymentResponse> CREATOR = new Creator<PengHuaPaymentResponse>() {
        @Override
        public PengHuaPaymentResponse createFromParcel(Parcel in) {
            return new PengHuaPaymentResponse(in);
        }

        @Override
        public PengHuaPaymentResponse[] newArray(int size) {
            return new PengHuaPaymentResponse[size];
        }
    };
}
