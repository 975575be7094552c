/*
 * Holds a protocol's display name and page address as two strings and carries them as a
 * Parcelable. CardBinCheck holds four of these for different protocols and reads each through this
 * class's class loader.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank's deal protocol: its name and its page.
 */
public class DealInfo implements Parcelable {
    private String dealName;
    private String dealURL;

    public DealInfo() {
    }

    public String getDealName() {
        return dealName;
    }

    public void setDealName(String dealName) {
        this.dealName = dealName;
    }

    public String getDealURL() {
        return dealURL;
    }

    public void setDealURL(String dealURL) {
        this.dealURL = dealURL;
    }

    /**
     * Reads dealName and then dealURL, the order writeToParcel writes them; either may come back
     * null.
     */
    protected DealInfo(Parcel in) {
        dealName = in.readString();
        dealURL = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dealName);
        dest.writeString(dealURL);
    }

    /**
     * Used by readParcelable in CardBinCheck to rebuild each protocol from the class name it
     * wrote.
     */
    public static final Parcelable.Creator<DealInfo> CREATOR = new Parcelable.Creator<DealInfo>() {
        @Override
        public DealInfo createFromParcel(Parcel source) {
            return new DealInfo(source);
        }

        @Override
        public DealInfo[] newArray(int size) {
            return new DealInfo[size];
        }
    };
}
