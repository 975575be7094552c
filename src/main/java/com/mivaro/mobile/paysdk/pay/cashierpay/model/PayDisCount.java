/*
 * Holds four strings describing an interest discount and moves them through an Android Parcel, so
 * the object can travel in Intents or Bundles. The protected Parcel constructor and writeToParcel
 * must keep the same field order, and Android uses CREATOR to rebuild the object.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The interest discount of an installment pay.
 */
public class PayDisCount implements Parcelable {
    private String activityCode;
    private String activityName;
    private String activityLable;
    private String salesId;

    public PayDisCount() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. All four are strings, so
     * swapping two lines would not fail; it would quietly put one value in another field.
     */
    protected PayDisCount(Parcel in) {
        activityCode = in.readString();
        activityName = in.readString();
        activityLable = in.readString();
        salesId = in.readString();
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityLable() {
        return activityLable;
    }

    public void setActivityLable(String activityLable) {
        this.activityLable = activityLable;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityCode);
        dest.writeString(activityName);
        dest.writeString(activityLable);
        dest.writeString(salesId);
    }

    @Override
    public int describeContents() {
        // Zero means the parceled data holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this static field up by name when unparceling, and newArray backs typed array
     * reads.
     */
    public static final Creator<PayDisCount> CREATOR = new Creator<PayDisCount>() {
        @Override
        public PayDisCount createFromParcel(Parcel in) {
            return new PayDisCount(in);
        }

        @Override
        public PayDisCount[] newArray(int size) {
            return new PayDisCount[size];
        }
    };
}
