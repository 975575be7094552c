package com.mivaro.mobile.rechargepaysdk.pay.common.net.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of a sent SMS check code.
 */
public class SmsInfo implements Parcelable {
    private String hidePhone;

    public SmsInfo() {
    }

    protected SmsInfo(Parcel in) {
        hidePhone = in.readString();
    }

    public String getHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(String hidePhone) {
        this.hidePhone = hidePhone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hidePhone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SmsInfo> CREATOR = new Creator<SmsInfo>() {
        @Override
        public SmsInfo createFromParcel(Parcel in) {
            return new SmsInfo(in);
        }

        @Override
        public SmsInfo[] newArray(int size) {
            return new SmsInfo[size];
        }
    };
}
