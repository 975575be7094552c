/*
 * Bundles the codes that identify a product for a detail lookup and carries them between Android
 * components as a Parcel. Setters return the same instance, so calls chain, as in new
 * CpsGoodsDetailParam().setGoodsCode(a).setGoodsType(b). writeToParcel and the Parcel constructor
 * handle the four strings in one shared order, with supplierCode before ygCmmdtyType, though the
 * fields are declared the other way round.
 */
package com.mivaro.mobile.lsy.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CpsGoodsDetailParam implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String goodsCode;
    private String goodsType;
    private String ygCmmdtyType;
    private String supplierCode;

    public String getGoodsCode() {
        return goodsCode;
    }

    /**
     * Returns this for chaining; nothing is checked, so null or empty codes are kept as given.
     */
    public CpsGoodsDetailParam setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
        return this;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public CpsGoodsDetailParam setGoodsType(String goodsType) {
        this.goodsType = goodsType;
        return this;
    }

    public String getYgCmmdtyType() {
        return ygCmmdtyType;
    }

    public CpsGoodsDetailParam setYgCmmdtyType(String ygCmmdtyType) {
        this.ygCmmdtyType = ygCmmdtyType;
        return this;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public CpsGoodsDetailParam setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
        return this;
    }

    public CpsGoodsDetailParam() {
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9600, new Class[0], String.class);
        // Unset fields print as 'null' inside the quotes, for example goodsCode='null'.
        return proxy.isSupported ? (String) proxy.result : "CpsGoodsDetailParam{goodsCode='" + this.goodsCode + "', goodsType='" + this.goodsType + "', supplierCode='" + this.supplierCode + "', ygCmmdtyType='" + this.ygCmmdtyType + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by name during unmarshalling; createFromParcel defers to an installed patch first and
     * otherwise calls the Parcel constructor.
     */
    public static final Creator<CpsGoodsDetailParam> CREATOR = new Creator<CpsGoodsDetailParam>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CpsGoodsDetailParam createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 9602, new Class[]{Parcel.class}, CpsGoodsDetailParam.class);
            return proxy.isSupported ? (CpsGoodsDetailParam) proxy.result : new CpsGoodsDetailParam(in);
        }

        @Override
        public CpsGoodsDetailParam[] newArray(int size) {
            return new CpsGoodsDetailParam[size];
        }
    };


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is boxed only to fit the patch argument array; the writes run only when no patch
        // handles the call, and their order must match the constructor's reads.
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 9601, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            parcel.writeString(this.goodsCode);
            parcel.writeString(this.goodsType);
            parcel.writeString(this.supplierCode);
            parcel.writeString(this.ygCmmdtyType);
        }
    }

    /**
     * Mirrors writeToParcel: goodsCode, goodsType, supplierCode, ygCmmdtyType.
     */
    public CpsGoodsDetailParam(Parcel in) {
        this.goodsCode = in.readString();
        this.goodsType = in.readString();
        this.supplierCode = in.readString();
        this.ygCmmdtyType = in.readString();
    }
}
