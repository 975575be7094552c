/*
 * Has no fields, so parcelling it stores nothing of its own, and unparcelling through CREATOR
 * yields an instance no different from a newly constructed one.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order random-reduction sale of a payment mode; no caller reads its members yet.
 */
public class PaymodesOrderRandomSales implements Parcelable {

    public PaymodesOrderRandomSales() {
    }

    /**
     * Nothing is read here because writeToParcel writes nothing, so the read position stays where
     * it was.
     */
    protected PaymodesOrderRandomSales(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<PaymodesOrderRandomSales> CREATOR = new Parcelable.Creator<PaymodesOrderRandomSales>() {
        @Override
        public PaymodesOrderRandomSales createFromParcel(Parcel source) {
            return new PaymodesOrderRandomSales(source);
        }

        @Override
        public PaymodesOrderRandomSales[] newArray(int size) {
            return new PaymodesOrderRandomSales[size];
        }
    };
}
