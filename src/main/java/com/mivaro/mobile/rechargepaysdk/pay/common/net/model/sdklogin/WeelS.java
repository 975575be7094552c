/*
 * Holds one string, the bottom level of the parcelled SdkProvience, SdkCity, WeelC tree, and
 * writes and reads it as the only value in its parcel data.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An area of the address list: its name (s).
 */
public class WeelS implements Parcelable {
    private String s;

    public WeelS() {
    }

    protected WeelS(Parcel in) {
        s = in.readString();
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(s);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing here is a file descriptor, so no special contents flag
        // applies.
        return 0;
    }

    public static final Creator<WeelS> CREATOR = new Creator<WeelS>() {
        @Override
        public WeelS createFromParcel(Parcel in) {
            return new WeelS(in);
        }

        @Override
        public WeelS[] newArray(int size) {
            return new WeelS[size];
        }
    };
}
