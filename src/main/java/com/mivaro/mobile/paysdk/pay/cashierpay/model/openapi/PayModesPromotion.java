/*
 * Groups up to four kinds of promotion data for a payment mode, each a nested Parcelable that may
 * be null, and parcels them as one unit. writeToParcel and the Parcel constructor handle the four
 * members in the same fixed order. CREATOR lets the object be embedded with writeParcelable, as
 * PayModeStamp does, and rebuilt on the other side.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

public class PayModesPromotion implements Parcelable {
    private PayModesChannelRandomSales channelRandomSales;
    private PaymodesEppSalesInfoV2 eppSalesInfoV2;
    private PaymodesOrderRandomSales orderRandomSales;
    private PaymodesPaymentCouponsInfo paymentCouponsInfo;
    public PayModesChannelRandomSales getChannelRandomSales() {
        return channelRandomSales;
    }

    public void setChannelRandomSales(PayModesChannelRandomSales channelRandomSales) {
        this.channelRandomSales = channelRandomSales;
    }

    public PaymodesEppSalesInfoV2 getEppSalesInfoV2() {
        return eppSalesInfoV2;
    }

    public void setEppSalesInfoV2(PaymodesEppSalesInfoV2 eppSalesInfoV2) {
        this.eppSalesInfoV2 = eppSalesInfoV2;
    }

    public PaymodesOrderRandomSales getOrderRandomSales() {
        return orderRandomSales;
    }

    public void setOrderRandomSales(PaymodesOrderRandomSales orderRandomSales) {
        this.orderRandomSales = orderRandomSales;
    }

    public PaymodesPaymentCouponsInfo getPaymentCouponsInfo() {
        return paymentCouponsInfo;
    }

    public void setPaymentCouponsInfo(PaymodesPaymentCouponsInfo paymentCouponsInfo) {
        this.paymentCouponsInfo = paymentCouponsInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each member is written with its class name, and a null member is written as null. So any
        // subset of the four may be absent without shifting the others.
        dest.writeParcelable(this.channelRandomSales, flags);
        dest.writeParcelable(this.eppSalesInfoV2, flags);
        dest.writeParcelable(this.orderRandomSales, flags);
        dest.writeParcelable(this.paymentCouponsInfo, flags);
    }

    public PayModesPromotion() {
    }

    protected PayModesPromotion(Parcel in) {
        // Reads the members back in write order. Each expected type's class loader lets the stored
        // class name be resolved, and each field's declared type must match what was written at
        // that position.
        this.channelRandomSales = in.readParcelable(PayModesChannelRandomSales.class.getClassLoader());
        this.eppSalesInfoV2 = in.readParcelable(PaymodesEppSalesInfoV2.class.getClassLoader());
        this.orderRandomSales = in.readParcelable(PaymodesOrderRandomSales.class.getClassLoader());
        this.paymentCouponsInfo = in.readParcelable(PaymodesPaymentCouponsInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<PayModesPromotion> CREATOR = new Parcelable.Creator<PayModesPromotion>() {
        @Override
        public PayModesPromotion createFromParcel(Parcel source) {
            return new PayModesPromotion(source);
        }

        @Override
        public PayModesPromotion[] newArray(int size) {
            return new PayModesPromotion[size];
        }
    };
}
