/*
 * Holds only a label code and passes it through a Parcel as one string. Unlike
 * PayModesPDPResponseBean, it carries no PayMoreDetail, so its parcel form is just that string.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The product page's secondary pay recommendation.
 */
public class PayModesPDPSecResponseBean implements Parcelable {
    private String payLabelCode;

    public PayModesPDPSecResponseBean() {
    }

    /**
     * Reads the single string that writeToParcel writes. A label code that was unset when written
     * was stored as null and comes back null.
     */
    protected PayModesPDPSecResponseBean(Parcel in) {
        payLabelCode = in.readString();
    }

    public String getPayLabelCode() {
        return payLabelCode;
    }

    public void setPayLabelCode(String payLabelCode) {
        this.payLabelCode = payLabelCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payLabelCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by this name when the class is unparcelled; newArray returns an array that holds
     * only nulls.
     */
    public static final Creator<PayModesPDPSecResponseBean> CREATOR = new Creator<PayModesPDPSecResponseBean>() {
        @Override
        public PayModesPDPSecResponseBean createFromParcel(Parcel in) {
            return new PayModesPDPSecResponseBean(in);
        }

        @Override
        public PayModesPDPSecResponseBean[] newArray(int size) {
            return new PayModesPDPSecResponseBean[size];
        }
    };
}
