/*
 * Holds one lead type string and moves it through a Parcel. PaymentResponse nests it as its first
 * parcelled field.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the pay result leads the user to next (open single-click pay, fingerprint, ...).
 */
public class PayLeadInfo implements Parcelable {
    private String leadType;

    public PayLeadInfo() {
    }

    /**
     * Reads back the single string that writeToParcel writes, and a null lead type stays null.
     */
    protected PayLeadInfo(Parcel in) {
        leadType = in.readString();
    }

    public String getLeadType() {
        return leadType;
    }

    public void setLeadType(String leadType) {
        this.leadType = leadType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(leadType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * PaymentResponse's readParcelable finds this creator by its name, so the field must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<PayLeadInfo> CREATOR = new Creator<PayLeadInfo>() {
        @Override
        public PayLeadInfo createFromParcel(Parcel in) {
            return new PayLeadInfo(in);
        }

        @Override
        public PayLeadInfo[] newArray(int size) {
            return new PayLeadInfo[size];
        }
    };
}
