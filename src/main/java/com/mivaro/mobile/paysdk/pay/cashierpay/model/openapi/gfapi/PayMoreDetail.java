/*
 * Wraps one PayModesPromotionDetail and parcels it as a nested Parcelable, the layer through which
 * PayModesPDPResponseBean reaches the promotion data.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * More about a recommended pay: its promotion detail.
 */
public class PayMoreDetail implements Parcelable {
    private PayModesPromotionDetail promotionDetail;

    public PayMoreDetail() {
    }

    protected PayMoreDetail(Parcel in) {
        // Uses PayModesPromotionDetail's class loader so that the class name written by
        // writeParcelable can be resolved. A detail that was null when written reads back as null.
        promotionDetail = in.readParcelable(PayModesPromotionDetail.class.getClassLoader());
    }

    public PayModesPromotionDetail getPromotionDetail() {
        return promotionDetail;
    }

    public void setPromotionDetail(PayModesPromotionDetail promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable passes these flags on to the nested object's own writeToParcel.
        dest.writeParcelable(promotionDetail, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayMoreDetail> CREATOR = new Creator<PayMoreDetail>() {
        @Override
        public PayMoreDetail createFromParcel(Parcel in) {
            return new PayMoreDetail(in);
        }

        @Override
        public PayMoreDetail[] newArray(int size) {
            return new PayMoreDetail[size];
        }
    };
}
