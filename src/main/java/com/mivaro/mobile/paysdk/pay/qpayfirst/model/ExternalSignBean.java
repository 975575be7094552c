/*
 * Holds the answer to signing a card at the bank's own page: the redirect address, a named field
 * with its value, and the pay order id, all strings. It stores them through getters and setters
 * and carries them as a Parcelable, with the constructor reading and writeToParcel writing in one
 * shared order.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to signing a card at its bank's own page.
 */
public class ExternalSignBean implements Parcelable {
    private String redirectUrl;
    /**
     * secFieldName and secFieldValue form one name-value pair; this class keeps them as separate
     * strings and does not check that both are set.
     */
    private String secFieldName;
    private String secFieldValue;
    private String payOrderId;

    public ExternalSignBean() {
    }

    /**
     * Reads redirectUrl, secFieldName, secFieldValue and payOrderId, matching writeToParcel; a
     * string written as null comes back null.
     */
    protected ExternalSignBean(Parcel in) {
        redirectUrl = in.readString();
        secFieldName = in.readString();
        secFieldValue = in.readString();
        payOrderId = in.readString();
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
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

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    /**
     * Keep this order in step with the constructor; a field added in one place only misaligns
     * every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(redirectUrl);
        dest.writeString(secFieldName);
        dest.writeString(secFieldValue);
        dest.writeString(payOrderId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild an ExternalSignBean from a parcel.
     */
    public static final Creator<ExternalSignBean> CREATOR = new Creator<ExternalSignBean>() {
        @Override
        public ExternalSignBean createFromParcel(Parcel in) {
            return new ExternalSignBean(in);
        }

        @Override
        public ExternalSignBean[] newArray(int size) {
            return new ExternalSignBean[size];
        }
    };
}
