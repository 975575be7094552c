/*
 * Holds no data, so its parcel round trip writes and reads nothing, and the object rebuilt by
 * CREATOR looks just like one from the public constructor.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wallet sales info (second version) of a payment mode; no caller reads its members yet.
 */
public class PaymodesEppSalesInfoV2 implements Parcelable {

    public PaymodesEppSalesInfoV2() {
    }

    /**
     * Reads no values, which matches the empty writeToParcel and leaves the parcel position
     * untouched.
     */
    protected PaymodesEppSalesInfoV2(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<PaymodesEppSalesInfoV2> CREATOR = new Parcelable.Creator<PaymodesEppSalesInfoV2>() {
        @Override
        public PaymodesEppSalesInfoV2 createFromParcel(Parcel source) {
            return new PaymodesEppSalesInfoV2(source);
        }

        @Override
        public PaymodesEppSalesInfoV2[] newArray(int size) {
            return new PaymodesEppSalesInfoV2[size];
        }
    };
}
