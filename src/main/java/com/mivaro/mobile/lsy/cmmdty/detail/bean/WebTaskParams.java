/*
 * Holds six codes: supplier, part number, store, province, city and town. Gson reads them from
 * JSON under matching keys, and Android carries the object between components as a Parcelable.
 * Every setter returns this, so a caller can fill it in one chain such as new
 * WebTaskParams().setSupplierCode(s).setPartNumber(p). writeToParcel and the Parcel constructor
 * use the same order of six strings, and CREATOR sends unparcelling through that constructor.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebTaskParams implements Parcelable {
    /**
     * This static hook slot is passed to every PatchProxy.proxy call in WebTaskParams.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("supplierCode")
    private String supplierCode;
    @SerializedName("partNumber")
    private String partNumber;
    @SerializedName("storeCode")
    private String storeCode;
    @SerializedName("provCode")
    private String provCode;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("townCode")
    private String townCode;

    public String getSupplierCode() {
        return supplierCode;
    }

    /**
     * Each setter stores the value as given, null included, and returns this for chaining.
     */
    public WebTaskParams setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
        return this;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public WebTaskParams setPartNumber(String partNumber) {
        this.partNumber = partNumber;
        return this;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public WebTaskParams setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public String getProvCode() {
        return provCode;
    }

    public WebTaskParams setProvCode(String provCode) {
        this.provCode = provCode;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public WebTaskParams setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getTownCode() {
        return townCode;
    }

    public WebTaskParams setTownCode(String townCode) {
        this.townCode = townCode;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the codes from supplier down to town, in the same order the fields are declared.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11867, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.supplierCode);
        dest.writeString(this.partNumber);
        dest.writeString(this.storeCode);
        dest.writeString(this.provCode);
        dest.writeString(this.cityCode);
        dest.writeString(this.townCode);
    }

    /**
     * Leaves all six codes null until Gson or the setters fill them.
     */
    public WebTaskParams() {
    }

    /**
     * Reads the six strings in the order writeToParcel wrote them. A new field must go at the same
     * position in both methods.
     */
    public WebTaskParams(Parcel in) {
        this.supplierCode = in.readString();
        this.partNumber = in.readString();
        this.storeCode = in.readString();
        this.provCode = in.readString();
        this.cityCode = in.readString();
        this.townCode = in.readString();
    }

    /**
     * Rebuilds an instance through the Parcel constructor unless the hook returns one first.
     */
    public static final Creator<WebTaskParams> CREATOR = new Creator<WebTaskParams>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WebTaskParams createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11869, new Class[]{Parcel.class}, WebTaskParams.class);
            if (proxyResult.isSupported) {
                return (WebTaskParams)proxyResult.result;
            }
            return new WebTaskParams(source);
        }

        @Override
        public WebTaskParams[] newArray(int size) {
            return new WebTaskParams[size];
        }
    };

    /**
     * Lists all six codes for logging. A null code prints inside its quotes, as cityCode='null'.
     */
    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11868, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        return "WebTaskParams{" +
                "supplierCode='" + supplierCode + '\'' +
                ", partNumber='" + partNumber + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", provCode='" + provCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", townCode='" + townCode + '\'' +
                '}';
    }
}
