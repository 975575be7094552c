/*
 * Carries a login risk-check result as two strings, a status and a message, and parcels them in
 * the order status then message.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The risk check of a pay login ("0": passed) and its message.
 */
public class SdkLoginRiskControlBean implements Parcelable {
    /**
     * status stays text, and this class never reads its value, so null only means it was never
     * set.
     */
    private String status;
    private String message;

    public SdkLoginRiskControlBean() {
    }

    /**
     * Reads status first, then message, matching writeToParcel. Swapping the order on either side
     * would exchange the two values.
     */
    protected SdkLoginRiskControlBean(Parcel in) {
        status = in.readString();
        message = in.readString();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SdkLoginRiskControlBean> CREATOR = new Creator<SdkLoginRiskControlBean>() {
        @Override
        public SdkLoginRiskControlBean createFromParcel(Parcel in) {
            return new SdkLoginRiskControlBean(in);
        }

        @Override
        public SdkLoginRiskControlBean[] newArray(int size) {
            return new SdkLoginRiskControlBean[size];
        }
    };
}
