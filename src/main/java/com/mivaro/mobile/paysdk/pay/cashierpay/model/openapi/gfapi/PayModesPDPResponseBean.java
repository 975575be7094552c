/*
 * Pairs a label code string with a nested PayMoreDetail and parcels the string first, then the
 * nested object. The nested object is written with writeParcelable, which records its class name.
 * It is read back with readParcelable using PayMoreDetail's class loader, so that class's own
 * parcel code rebuilds the PayModesPromotionDetail chain beneath it.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The product page's pay recommendation: the pay label and its promotions.
 */
public class PayModesPDPResponseBean implements Parcelable {
    private String payLabelCode;
    private PayMoreDetail payMoreDetail;

    public PayModesPDPResponseBean() {
    }

    protected PayModesPDPResponseBean(Parcel in) {
        payLabelCode = in.readString();
        // A payMoreDetail that was null when written reads back as null, so getPayMoreDetail may
        // return null after a round trip.
        payMoreDetail = in.readParcelable(PayMoreDetail.class.getClassLoader());
    }

    public String getPayLabelCode() {
        return payLabelCode;
    }

    public void setPayLabelCode(String payLabelCode) {
        this.payLabelCode = payLabelCode;
    }

    public PayMoreDetail getPayMoreDetail() {
        return payMoreDetail;
    }

    public void setPayMoreDetail(PayMoreDetail payMoreDetail) {
        this.payMoreDetail = payMoreDetail;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payLabelCode);
        dest.writeParcelable(payMoreDetail, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayModesPDPResponseBean> CREATOR = new Creator<PayModesPDPResponseBean>() {
        @Override
        public PayModesPDPResponseBean createFromParcel(Parcel in) {
            return new PayModesPDPResponseBean(in);
        }

        @Override
        public PayModesPDPResponseBean[] newArray(int size) {
            return new PayModesPDPResponseBean[size];
        }
    };
}
