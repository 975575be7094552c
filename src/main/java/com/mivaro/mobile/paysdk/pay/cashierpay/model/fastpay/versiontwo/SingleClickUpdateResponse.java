/*
 * Carries one response code string and moves it through a Parcel as that single string.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to updating the single-click pay settings; its callers read only the shared answer fields.
 */
public class SingleClickUpdateResponse implements Parcelable {
    /**
     * Kept as text; nothing here compares it against known codes.
     */
    private String responseCode;

    public SingleClickUpdateResponse() {
    }

    /**
     * Reads back the one string that writeToParcel writes; a null code stays null.
     */
    protected SingleClickUpdateResponse(Parcel in) {
        responseCode = in.readString();
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * The flags argument is ignored; only a string is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; createFromParcel wraps the protected constructor.
     */
    public static final Creator<SingleClickUpdateResponse> CREATOR = new Creator<SingleClickUpdateResponse>() {
        @Override
        public SingleClickUpdateResponse createFromParcel(Parcel in) {
            return new SingleClickUpdateResponse(in);
        }

        @Override
        public SingleClickUpdateResponse[] newArray(int size) {
            return new SingleClickUpdateResponse[size];
        }
    };
}
