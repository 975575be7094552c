/*
 * Holds one URL string and carries it through a Parcel, where writeToParcel and the Parcel
 * constructor each handle only that string and so stay in step.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The loan protocol's page.
 */
public class LoanProtocol implements Parcelable {
    private String url;

    public LoanProtocol() {
    }

    /**
     * readString gives back null when the url was null at write time, so an unset url stays unset
     * after parcelling.
     */
    protected LoanProtocol(Parcel in) {
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoanProtocol> CREATOR = new Creator<LoanProtocol>() {
        @Override
        public LoanProtocol createFromParcel(Parcel in) {
            return new LoanProtocol(in);
        }

        @Override
        public LoanProtocol[] newArray(int size) {
            return new LoanProtocol[size];
        }
    };
}
