/*
 * Holds an order-level flag and an activity name, and moves them through a Parcel as one byte
 * followed by one string, read back in that order.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order's random discount: whether one applies and the activity's name.
 */
public class OrderRandomSales implements Parcelable {
    /**
     * False until it is set, including on a bean from the no-argument constructor.
     */
    private boolean isOrderRandomSales;
    private String activityName;

    public OrderRandomSales() {
    }

    protected OrderRandomSales(Parcel in) {
        // Any nonzero byte reads as true; the flag must be read before the name to match
        // writeToParcel.
        isOrderRandomSales = in.readByte() != 0;
        activityName = in.readString();
    }

    public boolean isIsOrderRandomSales() {
        return isOrderRandomSales;
    }

    public void setIsOrderRandomSales(boolean isOrderRandomSales) {
        this.isOrderRandomSales = isOrderRandomSales;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isOrderRandomSales ? 1 : 0));
        dest.writeString(activityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds beans.
     */
    public static final Creator<OrderRandomSales> CREATOR = new Creator<OrderRandomSales>() {
        @Override
        public OrderRandomSales createFromParcel(Parcel in) {
            return new OrderRandomSales(in);
        }

        @Override
        public OrderRandomSales[] newArray(int size) {
            return new OrderRandomSales[size];
        }
    };
}
