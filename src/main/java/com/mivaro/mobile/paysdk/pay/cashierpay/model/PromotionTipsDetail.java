/*
 * Carries one promotion entry as four strings (status, description, amount and a disabled reason)
 * and parcels them in that order for the detail list in PromotionTips. The values stay raw text.
 * The amount is not parsed and the status is not checked, so formatting and status comparisons
 * happen in the callers.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One promotion of a card: its description, amount, status ("F": not usable) and why not.
 */
public class PromotionTipsDetail implements Parcelable {
    private String activityStatus;
    private String activityDescription;
    /**
     * The amount stays a string, so no rounding or number format is applied here. A null or empty
     * value passes through unchanged.
     */
    private String activityAmount;
    private String disabledReason;

    public PromotionTipsDetail() {
    }

    /**
     * Reads in write order. All four fields are strings, so a mismatch would not throw; it would
     * shift text into the wrong field, for example an amount showing as the description.
     */
    protected PromotionTipsDetail(Parcel in) {
        activityStatus = in.readString();
        activityDescription = in.readString();
        activityAmount = in.readString();
        disabledReason = in.readString();
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public String getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(String activityAmount) {
        this.activityAmount = activityAmount;
    }

    public String getDisabledReason() {
        return disabledReason;
    }

    public void setDisabledReason(String disabledReason) {
        this.disabledReason = disabledReason;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityStatus);
        dest.writeString(activityDescription);
        dest.writeString(activityAmount);
        dest.writeString(disabledReason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromotionTipsDetail> CREATOR = new Creator<PromotionTipsDetail>() {
        @Override
        public PromotionTipsDetail createFromParcel(Parcel in) {
            return new PromotionTipsDetail(in);
        }

        @Override
        public PromotionTipsDetail[] newArray(int size) {
            return new PromotionTipsDetail[size];
        }
    };
}
