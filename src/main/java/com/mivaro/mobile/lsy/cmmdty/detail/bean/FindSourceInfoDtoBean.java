/*
 * Holds four string codes (plantCode, locatCode, stdLocatCode and supplierCode). Gson fills them
 * from JSON through the SerializedName keys, and the class moves between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order. When a field is added, both must
 * change together. writeToParcel, toString and createFromParcel each defer to the Robust patch
 * hook first.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FindSourceInfoDtoBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each SerializedName value equals its field name, so renaming a Java field keeps the JSON key
     * unchanged.
     */
    @SerializedName("plantCode")
    private String plantCode;
    @SerializedName("locatCode")
    private String locatCode;
    @SerializedName("stdLocatCode")
    private String stdLocatCode;
    @SerializedName("supplierCode")
    private String supplierCode;

    public String getLocatCode() { return locatCode; }

    public void setLocatCode(String locatCode) { this.locatCode = locatCode; }

    public String getPlantCode() { return plantCode; }

    public void setPlantCode(String plantCode) { this.plantCode = plantCode; }

    public String getStdLocatCode() { return stdLocatCode; }

    public void setStdLocatCode(String stdLocatCode) { this.stdLocatCode = stdLocatCode; }

    public String getSupplierCode() { return supplierCode; }

    public void setSupplierCode(String supplierCode) { this.supplierCode = supplierCode; }

    public FindSourceInfoDtoBean() {}

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11791, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return "FindSourceInfoDtoBean{" +
                    "plantCode='" + plantCode + '\'' +
                    ", locatCode='" + locatCode + '\'' +
                    ", stdLocatCode='" + stdLocatCode + '\'' +
                    ", supplierCode='" + supplierCode + '\'' +
                    '}';
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The negated check runs the writes only when no patch handles this call; a patch then
        // owns the whole serialization.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11792, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // This order (plantCode, locatCode, stdLocatCode, supplierCode) is the parcel format;
            // the Parcel constructor must read in exactly this order, or values land in the wrong
            // fields.
            dest.writeString(this.plantCode);
            dest.writeString(this.locatCode);
            dest.writeString(this.stdLocatCode);
            dest.writeString(this.supplierCode);
        }
    }

    /**
     * Reads the four strings in writeToParcel's order; writeString accepts null, so a null field
     * comes back null.
     */
    public FindSourceInfoDtoBean(Parcel in) {
        this.plantCode = in.readString();
        this.locatCode = in.readString();
        this.stdLocatCode = in.readString();
        this.supplierCode = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel;
     * createFromParcel asks the patch hook, then falls back to the Parcel constructor.
     */
    public static final Parcelable.Creator<FindSourceInfoDtoBean> CREATOR = new Parcelable.Creator<FindSourceInfoDtoBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FindSourceInfoDtoBean createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11793, new Class[]{Parcel.class}, FindSourceInfoDtoBean.class);
            if (result.isSupported) {
                return (FindSourceInfoDtoBean) result.result;
            } else {
                return new FindSourceInfoDtoBean(source);
            }
        }

        @Override
        public FindSourceInfoDtoBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, as Parcel needs when it
            // reads arrays of this type.
            return new FindSourceInfoDtoBean[size];
        }
    };
}
