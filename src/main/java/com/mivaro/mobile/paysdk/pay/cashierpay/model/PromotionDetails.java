/*
 * Wraps a single activity description string in a Parcelable so it can pass between Android
 * components. A null description survives the round trip as null.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One promotion activity of a card, as the promotion detail dialog lists it.
 */
public class PromotionDetails implements Parcelable {
    private String activityDescription;

    public PromotionDetails() {
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    /**
     * Reads the one string that writeToParcel writes. A new field means extending both methods in
     * the same order.
     */
    protected PromotionDetails(Parcel in) {
        activityDescription = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityDescription);
    }

    public static final Parcelable.Creator<PromotionDetails> CREATOR = new Parcelable.Creator<PromotionDetails>() {
        @Override
        public PromotionDetails createFromParcel(Parcel source) {
            return new PromotionDetails(source);
        }

        @Override
        public PromotionDetails[] newArray(int size) {
            return new PromotionDetails[size];
        }
    };
}
