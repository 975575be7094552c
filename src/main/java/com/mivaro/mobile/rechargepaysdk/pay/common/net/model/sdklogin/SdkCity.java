/*
 * Holds one string and a list of WeelC entries and carries both across Android parcels.
 * writeToParcel writes the string first and then the list. The Parcel constructor reads them back
 * in that same order through WeelC.CREATOR. SdkProvience parcels lists of these entries in turn.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A province's entry of the address list: its name (p) and cities (c).
 */
public class SdkCity implements Parcelable {
    private String p;
    private ArrayList<WeelC> c;

    public SdkCity() {
    }

    /**
     * The reads must follow the write order in writeToParcel, or the parcel data misaligns. A list
     * written as null comes back as null.
     */
    protected SdkCity(Parcel in) {
        p = in.readString();
        c = in.createTypedArrayList(WeelC.CREATOR);
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public ArrayList<WeelC> getC() {
        return c;
    }

    public void setC(ArrayList<WeelC> c) {
        this.c = c;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(p);
        dest.writeTypedList(c);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SdkCity> CREATOR = new Creator<SdkCity>() {
        @Override
        public SdkCity createFromParcel(Parcel in) {
            return new SdkCity(in);
        }

        @Override
        public SdkCity[] newArray(int size) {
            return new SdkCity[size];
        }
    };
}
