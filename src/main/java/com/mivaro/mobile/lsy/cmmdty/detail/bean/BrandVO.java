/*
 * Holds a brand's code and name. Gson maps them from the JSON keys brandCode and brandName, and
 * the object travels between Android components as a Parcelable. writeToParcel writes the two
 * strings, and CREATOR rebuilds them through the Parcel constructor in the same order. PatchProxy
 * may take over toString, writeToParcel and createFromParcel through the static
 * changeQuickRedirect.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BrandVO implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("brandCode")
    private String brandCode;
    @SerializedName("brandName")
    private String brandName;

    public String getBrandCode() {
        return brandCode;
    }

    /**
     * The setters here return void, so unlike the parameter beans they cannot be chained.
     */
    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Gson can build the object through this no-argument constructor; keys missing from the JSON
     * leave their fields null.
     */
    public BrandVO() {
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11745, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "BrandVO{" +
                "brandCode='" + brandCode + '\'' +
                ", brandName='" + brandName + '\'' +
                '}';
    }

    /**
     * Only plain strings are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the code first, then the name. The Parcel constructor must read in that order, or the
     * two values arrive swapped. If PatchProxy handles the call, nothing is written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 11746, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        parcel.writeString(this.brandCode);
        parcel.writeString(this.brandName);
    }

    /**
     * The framework finds this field by its name CREATOR when it unparcels a BrandVO.
     */
    public static final Parcelable.Creator<BrandVO> CREATOR = new Parcelable.Creator<BrandVO>() {
        @Override
        public BrandVO createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 11747, new Class[]{Parcel.class}, BrandVO.class);
            return result.isSupported ? (BrandVO) result.result : new BrandVO(parcel);
        }

        @Override
        public BrandVO[] newArray(int size) {
            return new BrandVO[size];
        }
    };

    /**
     * A null written by writeToParcel comes back as null, so a brand without a name stays without
     * one.
     */
    public BrandVO(Parcel parcel) {
        this.brandCode = parcel.readString();
        this.brandName = parcel.readString();
    }
}
