/*
 * Holds one pay order id and moves it through an Android Parcel, where writeToParcel writes
 * exactly the one string that the Parcel constructor later reads back through CREATOR.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to a loan pay with its SMS code; its callers read only the shared answer fields.
 */
public class LoanSmsAndPayResponse implements Parcelable {
    private String payOrderId;

    public LoanSmsAndPayResponse() {
    }

    /**
     * Rebuilds the object from a parcel written by writeToParcel. An id that was null when written
     * comes back as null, so getPayOrderId may return null after a round trip.
     */
    protected LoanSmsAndPayResponse(Parcel in) {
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

    /**
     * Android finds this field by its name when it unparcels the class, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<LoanSmsAndPayResponse> CREATOR = new Creator<LoanSmsAndPayResponse>() {
        @Override
        public LoanSmsAndPayResponse createFromParcel(Parcel in) {
            return new LoanSmsAndPayResponse(in);
        }

        @Override
        public LoanSmsAndPayResponse[] newArray(int size) {
            return new LoanSmsAndPayResponse[size];
        }
    };
}
