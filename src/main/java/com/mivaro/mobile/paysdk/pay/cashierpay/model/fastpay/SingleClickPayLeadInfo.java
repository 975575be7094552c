/*
 * Holds four strings guiding the user to open single-click pay: a return-coupon link, a user
 * agreement, a guide message and a detail link. They pass through a Parcel in that order.
 * writeToParcel and the protected constructor must both keep the same sequence.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The guide to opening single-click pay: its message, return coupon, details and agreement.
 */
public class SingleClickPayLeadInfo implements Parcelable {
    /**
     * Each of the four fields may be null; writeString and readString carry null through
     * unchanged.
     */
    private String openSingleClickRtnCouponLink;
    private String singleClickPayUserAgreement;
    private String singleClickGuideMsg;
    private String singleClickPayDetailLink;

    public SingleClickPayLeadInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes. Because all four are strings, a mismatch goes
     * unnoticed and, for example, puts the guide message into the agreement field.
     */
    protected SingleClickPayLeadInfo(Parcel in) {
        openSingleClickRtnCouponLink = in.readString();
        singleClickPayUserAgreement = in.readString();
        singleClickGuideMsg = in.readString();
        singleClickPayDetailLink = in.readString();
    }

    public String getOpenSingleClickRtnCouponLink() {
        return openSingleClickRtnCouponLink;
    }

    public void setOpenSingleClickRtnCouponLink(String openSingleClickRtnCouponLink) {
        this.openSingleClickRtnCouponLink = openSingleClickRtnCouponLink;
    }

    public String getSingleClickPayUserAgreement() {
        return singleClickPayUserAgreement;
    }

    public void setSingleClickPayUserAgreement(String singleClickPayUserAgreement) {
        this.singleClickPayUserAgreement = singleClickPayUserAgreement;
    }

    public String getSingleClickGuideMsg() {
        return singleClickGuideMsg;
    }

    public void setSingleClickGuideMsg(String singleClickGuideMsg) {
        this.singleClickGuideMsg = singleClickGuideMsg;
    }

    public String getSingleClickPayDetailLink() {
        return singleClickPayDetailLink;
    }

    public void setSingleClickPayDetailLink(String singleClickPayDetailLink) {
        this.singleClickPayDetailLink = singleClickPayDetailLink;
    }

    /**
     * The flags argument is unused, since only strings are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openSingleClickRtnCouponLink);
        dest.writeString(singleClickPayUserAgreement);
        dest.writeString(singleClickGuideMsg);
        dest.writeString(singleClickPayDetailLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray gives null slots.
     */
    public static final Creator<SingleClickPayLeadInfo> CREATOR = new Creator<SingleClickPayLeadInfo>() {
        @Override
        public SingleClickPayLeadInfo createFromParcel(Parcel in) {
            return new SingleClickPayLeadInfo(in);
        }

        @Override
        public SingleClickPayLeadInfo[] newArray(int size) {
            return new SingleClickPayLeadInfo[size];
        }
    };
}
