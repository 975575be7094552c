/*
 * Pairs an activity type code with an activity name and parcels both strings in a fixed order.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sale shown beside "add a card" ("01": card-binding activity).
 */
public class PayAddCardSaleInfos implements Parcelable {
    /**
     * A string code rather than an enum; this class does not check it, so any value, null
     * included, is stored and parcelled.
     */
    private String activityType;
    private String activityName;

    public PayAddCardSaleInfos() {
    }

    protected PayAddCardSaleInfos(Parcel in) {
        // The type is read before the name, the same order writeToParcel uses; since both are
        // strings, a mismatch would swap them with no error.
        activityType = in.readString();
        activityName = in.readString();
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityType);
        dest.writeString(activityName);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean writes only plain strings.
        return 0;
    }

    public static final Creator<PayAddCardSaleInfos> CREATOR = new Creator<PayAddCardSaleInfos>() {
        @Override
        public PayAddCardSaleInfos createFromParcel(Parcel in) {
            return new PayAddCardSaleInfos(in);
        }

        @Override
        public PayAddCardSaleInfos[] newArray(int size) {
            return new PayAddCardSaleInfos[size];
        }
    };
}
