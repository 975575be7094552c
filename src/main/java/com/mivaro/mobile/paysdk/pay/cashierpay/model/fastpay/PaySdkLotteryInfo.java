/*
 * Carries a single link string for the lottery on a pay result and passes it through a Parcel as
 * one string.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The lottery that a pay result offers.
 */
public class PaySdkLotteryInfo implements Parcelable {
    /**
     * Stored as given; a null link is written and read back as null.
     */
    private String lotteryLink;

    public PaySdkLotteryInfo() {
    }

    protected PaySdkLotteryInfo(Parcel in) {
        lotteryLink = in.readString();
    }

    public String getLotteryLink() {
        return lotteryLink;
    }

    public void setLotteryLink(String lotteryLink) {
        this.lotteryLink = lotteryLink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lotteryLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable. createFromParcel wraps the protected constructor, which reads the
     * one string back.
     */
    public static final Creator<PaySdkLotteryInfo> CREATOR = new Creator<PaySdkLotteryInfo>() {
        @Override
        public PaySdkLotteryInfo createFromParcel(Parcel in) {
            return new PaySdkLotteryInfo(in);
        }

        @Override
        public PaySdkLotteryInfo[] newArray(int size) {
            return new PaySdkLotteryInfo[size];
        }
    };
}
