/*
 * Carries no state, so its Parcel form is empty: writeToParcel writes nothing and the Parcel
 * constructor consumes nothing, which keeps the two in step.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Quick-pay card stamp of a payment mode; no caller reads its members yet.
 */
public class PayModeQpayStamp implements Parcelable {

    public PayModeQpayStamp() {
    }

    protected PayModeQpayStamp(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adds no bytes of its own, so any value written after this object starts right where this
     * object ends.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<PayModeQpayStamp> CREATOR = new Parcelable.Creator<PayModeQpayStamp>() {
        @Override
        public PayModeQpayStamp createFromParcel(Parcel source) {
            return new PayModeQpayStamp(source);
        }

        @Override
        public PayModeQpayStamp[] newArray(int size) {
            return new PayModeQpayStamp[size];
        }
    };
}
