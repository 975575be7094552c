/*
 * Groups the add-card activities with their display count, the lookup length and the abandon
 * texts, and parcels them as one unit, nesting each CardActivityInfo through its CREATOR. The
 * activity list is written first, then the two strings, then the text list, and the Parcel
 * constructor must read them in that same order.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Add-card stamp of the cashier: the card activities, how many to show, the card number length at which the card is looked up, and the abandon-dialog texts.
 */
public class CardShowCashierStamp implements Parcelable {
    private ArrayList<CardActivityInfo> addCardActivityInfo;
    /**
     * Kept as the strings received. Any caller that counts activities or compares card number
     * lengths must parse them and handle null or non-numeric text.
     */
    private String activityCount;
    private String minCardNoQuery;
    private ArrayList<String> stayLabel;

    public CardShowCashierStamp() {
    }

    public ArrayList<CardActivityInfo> getAddCardActivityInfo() {
        return addCardActivityInfo;
    }

    public void setAddCardActivityInfo(ArrayList<CardActivityInfo> addCardActivityInfo) {
        this.addCardActivityInfo = addCardActivityInfo;
    }

    public String getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(String activityCount) {
        this.activityCount = activityCount;
    }

    public String getMinCardNoQuery() {
        return minCardNoQuery;
    }

    public void setMinCardNoQuery(String minCardNoQuery) {
        this.minCardNoQuery = minCardNoQuery;
    }

    public ArrayList<String> getStayLabel() {
        return stayLabel;
    }

    public void setStayLabel(ArrayList<String> stayLabel) {
        this.stayLabel = stayLabel;
    }

    protected CardShowCashierStamp(Parcel in) {
        // Null lists are preserved: a null activity list or text list is written as a negative
        // count and read back as null.
        addCardActivityInfo = in.createTypedArrayList(CardActivityInfo.CREATOR);
        activityCount = in.readString();
        minCardNoQuery = in.readString();
        stayLabel = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(addCardActivityInfo);
        dest.writeString(activityCount);
        dest.writeString(minCardNoQuery);
        dest.writeStringList(stayLabel);
    }

    /**
     * Used when CashierResponseInfoBean calls readParcelable with this class's loader to restore
     * the stamp.
     */
    public static final Parcelable.Creator<CardShowCashierStamp> CREATOR = new Parcelable.Creator<CardShowCashierStamp>() {
        @Override
        public CardShowCashierStamp createFromParcel(Parcel source) {
            return new CardShowCashierStamp(source);
        }

        @Override
        public CardShowCashierStamp[] newArray(int size) {
            return new CardShowCashierStamp[size];
        }
    };
}
