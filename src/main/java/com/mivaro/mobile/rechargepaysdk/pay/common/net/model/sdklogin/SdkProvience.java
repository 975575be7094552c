/*
 * Wraps a list of SdkCity entries and parcels it with writeTypedList, so each entry is written by
 * SdkCity's own writeToParcel. The Parcel constructor rebuilds the list through SdkCity.CREATOR,
 * so the whole three-level tree travels in one parcel.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sdklogin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A province of the address list (assets), with its cities.
 */
public class SdkProvience implements Parcelable {
    private ArrayList<SdkCity> citylist;

    public SdkProvience() {
    }

    protected SdkProvience(Parcel in) {
        citylist = in.createTypedArrayList(SdkCity.CREATOR);
    }

    public ArrayList<SdkCity> getCitylist() {
        return citylist;
    }

    public void setCitylist(ArrayList<SdkCity> citylist) {
        this.citylist = citylist;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(citylist);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this creator by the field name CREATOR when it unparcels an SdkProvience, for
     * example one read back out of a Bundle.
     */
    public static final Creator<SdkProvience> CREATOR = new Creator<SdkProvience>() {
        @Override
        public SdkProvience createFromParcel(Parcel in) {
            return new SdkProvience(in);
        }

        @Override
        public SdkProvience[] newArray(int size) {
            return new SdkProvience[size];
        }
    };
}
