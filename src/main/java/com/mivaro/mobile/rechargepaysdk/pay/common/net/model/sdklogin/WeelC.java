/*
 * Holds a string and a list of WeelS entries and parcels them the way SdkCity does one level up:
 * the string first, then the typed list. They are read back in that order through WeelS.CREATOR.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A city of the address list: its name (n) and areas (a).
 */
public class WeelC implements Parcelable {
    private String n;
    private ArrayList<WeelS> a;

    public WeelC() {
    }

    /**
     * Reading the list before the string would misalign the parcel. A list written as null is read
     * back as null.
     */
    protected WeelC(Parcel in) {
        n = in.readString();
        a = in.createTypedArrayList(WeelS.CREATOR);
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public ArrayList<WeelS> getA() {
        return a;
    }

    public void setA(ArrayList<WeelS> a) {
        this.a = a;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(n);
        dest.writeTypedList(a);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeelC> CREATOR = new Creator<WeelC>() {
        @Override
        public WeelC createFromParcel(Parcel in) {
            return new WeelC(in);
        }

        @Override
        public WeelC[] newArray(int size) {
            return new WeelC[size];
        }
    };
}
