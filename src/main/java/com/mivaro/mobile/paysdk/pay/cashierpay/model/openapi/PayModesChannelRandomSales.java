/*
 * Has no fields to flatten, so writing it to a Parcel records nothing of its own, and CREATOR
 * rebuilds it as a plain new instance.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Channel random-reduction sale of a payment mode; no caller reads its members yet.
 */
public class PayModesChannelRandomSales implements Parcelable {

    public PayModesChannelRandomSales() {
    }

    /**
     * Consumes no data, so the parcel position stays exactly where the caller left it, matching
     * the empty writeToParcel.
     */
    protected PayModesChannelRandomSales(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<PayModesChannelRandomSales> CREATOR = new Parcelable.Creator<PayModesChannelRandomSales>() {
        @Override
        public PayModesChannelRandomSales createFromParcel(Parcel source) {
            return new PayModesChannelRandomSales(source);
        }

        @Override
        public PayModesChannelRandomSales[] newArray(int size) {
            return new PayModesChannelRandomSales[size];
        }
    };
}
