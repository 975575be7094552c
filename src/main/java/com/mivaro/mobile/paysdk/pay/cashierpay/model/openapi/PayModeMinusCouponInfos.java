/*
 * Has no fields, so its Parcel form is empty: writeToParcel adds nothing, the Parcel constructor
 * reads nothing, and each unparcelled instance is in the same state as a newly constructed one.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One reduction coupon of a payment mode's coupon info; no caller reads its members yet.
 */
public class PayModeMinusCouponInfos implements Parcelable {

    public PayModeMinusCouponInfos() {
    }

    /**
     * Reads nothing, so it leaves the parcel's read position where it was for whatever the caller
     * reads next.
     */
    protected PayModeMinusCouponInfos(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<PayModeMinusCouponInfos> CREATOR = new Parcelable.Creator<PayModeMinusCouponInfos>() {
        @Override
        public PayModeMinusCouponInfos createFromParcel(Parcel source) {
            return new PayModeMinusCouponInfos(source);
        }

        @Override
        public PayModeMinusCouponInfos[] newArray(int size) {
            return new PayModeMinusCouponInfos[size];
        }
    };
}
