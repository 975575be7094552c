/*
 * Carries four strings, two redirect addresses and a field name with its value, as a Parcelable;
 * all four are written and read in one fixed order, and any of them may be null.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to signing a card at its bank: the bank's page and its secured form field.
 */
public class NoCardBankSuccessBean implements Parcelable {
    /**
     * Only stored and passed on; this class neither checks nor opens either address.
     */
    private String redirectUrl;
    private String redirectSDKUrl;
    /**
     * The name and the value are kept as separate strings; this class never joins them, so any
     * form encoding is the caller's job.
     */
    private String secFieldName;
    private String secFieldValue;

    public NoCardBankSuccessBean() {
    }

    /**
     * The four strings are read in write order. Because all four share one type, swapping two
     * lines here or in writeToParcel would silently swap their values with no error.
     */
    protected NoCardBankSuccessBean(Parcel in) {
        redirectUrl = in.readString();
        redirectSDKUrl = in.readString();
        secFieldName = in.readString();
        secFieldValue = in.readString();
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectSDKUrl() {
        return redirectSDKUrl;
    }

    public void setRedirectSDKUrl(String redirectSDKUrl) {
        this.redirectSDKUrl = redirectSDKUrl;
    }

    public String getSecFieldName() {
        return secFieldName;
    }

    public void setSecFieldName(String secFieldName) {
        this.secFieldName = secFieldName;
    }

    public String getSecFieldValue() {
        return secFieldValue;
    }

    public void setSecFieldValue(String secFieldValue) {
        this.secFieldValue = secFieldValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(redirectUrl);
        dest.writeString(redirectSDKUrl);
        dest.writeString(secFieldName);
        dest.writeString(secFieldValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoCardBankSuccessBean> CREATOR = new Creator<NoCardBankSuccessBean>() {
        @Override
        public NoCardBankSuccessBean createFromParcel(Parcel in) {
            return new NoCardBankSuccessBean(in);
        }

        @Override
        public NoCardBankSuccessBean[] newArray(int size) {
            return new NoCardBankSuccessBean[size];
        }
    };
}
