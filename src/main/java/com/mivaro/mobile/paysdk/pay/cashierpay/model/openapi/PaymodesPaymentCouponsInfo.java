/*
 * Holds a list of coupon entries and a total amount kept as a string, and parcels them with the
 * total first and the list second.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PaymodesPaymentCouponsInfo implements Parcelable {
    private ArrayList<PayModeMinusCouponInfos> couponsInfo;
    private String totalAmount;

    public ArrayList<PayModeMinusCouponInfos> getCouponsInfo() {
        return couponsInfo;
    }

    public void setCouponsInfo(ArrayList<PayModeMinusCouponInfos> couponsInfo) {
        this.couponsInfo = couponsInfo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.totalAmount);
        // writeList stores each element together with its type, so the reader needs only a class
        // loader, not a CREATOR.
        dest.writeList(this.couponsInfo);
    }

    public PaymodesPaymentCouponsInfo() {
    }

    protected PaymodesPaymentCouponsInfo(Parcel in) {
        this.totalAmount = in.readString();
        // The field is set to a new list before readList fills it, so couponsInfo is never null
        // after unparceling, whatever was written.
        this.couponsInfo = new ArrayList<>();
        in.readList(this.couponsInfo, PayModeMinusCouponInfos.class.getClassLoader());
    }

    public static final Parcelable.Creator<PaymodesPaymentCouponsInfo> CREATOR = new Parcelable.Creator<PaymodesPaymentCouponsInfo>() {
        @Override
        public PaymodesPaymentCouponsInfo createFromParcel(Parcel source) {
            return new PaymodesPaymentCouponsInfo(source);
        }

        @Override
        public PaymodesPaymentCouponsInfo[] newArray(int size) {
            return new PaymodesPaymentCouponsInfo[size];
        }
    };
}
