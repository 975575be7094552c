/*
 * Pairs a yes-or-no flag with an activity name and moves both through a Parcel, writing the flag
 * as one byte before the name; the Parcel constructor reads them back in that same order.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pay channel's random discount: whether one applies and the activity's name.
 */
public class ChannelRandomSales implements Parcelable {
    /**
     * False on a bean from the no-argument constructor until the setter is called.
     */
    private boolean isChannelRandomSales;
    private String activityName;

    public ChannelRandomSales() {
    }

    protected ChannelRandomSales(Parcel in) {
        // The flag byte must be read before the string to match writeToParcel; any nonzero byte
        // reads as true.
        isChannelRandomSales = in.readByte() != 0;
        activityName = in.readString();
    }

    public boolean isIsChannelRandomSales() {
        return isChannelRandomSales;
    }

    public void setIsChannelRandomSales(boolean isChannelRandomSales) {
        this.isChannelRandomSales = isChannelRandomSales;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isChannelRandomSales ? 1 : 0));
        dest.writeString(activityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels the bean.
     */
    public static final Creator<ChannelRandomSales> CREATOR = new Creator<ChannelRandomSales>() {
        @Override
        public ChannelRandomSales createFromParcel(Parcel in) {
            return new ChannelRandomSales(in);
        }

        @Override
        public ChannelRandomSales[] newArray(int size) {
            return new ChannelRandomSales[size];
        }
    };
}
