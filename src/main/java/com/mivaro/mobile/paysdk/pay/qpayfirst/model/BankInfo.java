/*
 * Holds one quick-pay bank's icon address, display name, and daily and single-payment limits as
 * strings, with getters and setters, and carries them between Android components as a Parcelable.
 * The parcel constructor reads the four strings in the order writeToParcel writes them; the two
 * must stay matched, or values land in the wrong fields.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank that quick pay supports: its name, icon and limits.
 */
public class BankInfo implements Parcelable {
    private String bankIconUrl;
    private String bankRescName;
    /**
     * Both limits stay strings as received; nothing here parses or compares them.
     */
    private String dayLimit;
    private String singleLimit;

    public BankInfo() {
    }

    /**
     * Reached through CREATOR; any of the four values may come back null, since a null string
     * written to a Parcel reads back as null.
     */
    protected BankInfo(Parcel in) {
        bankIconUrl = in.readString();
        bankRescName = in.readString();
        dayLimit = in.readString();
        singleLimit = in.readString();
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public String getBankRescName() {
        return bankRescName;
    }

    public void setBankRescName(String bankRescName) {
        this.bankRescName = bankRescName;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankIconUrl);
        dest.writeString(bankRescName);
        dest.writeString(dayLimit);
        dest.writeString(singleLimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild a BankInfo from a parcel, such as an
     * Intent extra.
     */
    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel in) {
            return new BankInfo(in);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
