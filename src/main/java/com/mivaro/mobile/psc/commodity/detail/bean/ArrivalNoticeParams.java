/*
 * Carries the inputs for an arrival-notice screen between Android components: a url plus the
 * item's price, distributor code, item code and name, all strings. Callers fill it through chained
 * setters on the no-arg constructor. writeToParcel flattens it, and CREATOR rebuilds it through
 * the Parcel constructor. Both walk the five fields in the same order, and that shared order is
 * what lets a written parcel read back correctly.
 */
package com.mivaro.mobile.psc.commodity.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 到货通知params
 */
public class ArrivalNoticeParams implements Parcelable {
    private String url;
    //商品价格
    private String cmmdtyPrice;
    //供应商编码
    private String distributorCode;
    //商品编码
    private String cmmdtyCode;
    //商品名称
    private String cmmdtyName;

    @Override
    public String toString() {
        return "ArrivalNoticeParams{" +
                "url='" + url + '\'' +
                ", cmmdtyPrice='" + cmmdtyPrice + '\'' +
                ", distributorCode='" + distributorCode + '\'' +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                ", cmmdtyName='" + cmmdtyName + '\'' +
                '}';
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * ArrivalNoticeParams().setUrl(u).setCmmdtyCode(c) fills two fields in one expression.
     */
    public ArrivalNoticeParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getCmmdtyPrice() {
        return cmmdtyPrice;
    }

    public ArrivalNoticeParams setCmmdtyPrice(String cmmdtyPrice) {
        this.cmmdtyPrice = cmmdtyPrice;
        return this;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public ArrivalNoticeParams setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
        return this;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public ArrivalNoticeParams setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
        return this;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public ArrivalNoticeParams setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is url, price, distributor, code, name, and it must match the reads in
        // the Parcel constructor. Adding or reordering a field here without the same change there
        // shifts every later value into the wrong field.
        dest.writeString(this.url);
        dest.writeString(this.cmmdtyPrice);
        dest.writeString(this.distributorCode);
        dest.writeString(this.cmmdtyCode);
        dest.writeString(this.cmmdtyName);
    }

    public ArrivalNoticeParams() {
    }

    protected ArrivalNoticeParams(Parcel in) {
        // Reads the strings back in the exact order writeToParcel wrote them; a field written as
        // null comes back as null.
        this.url = in.readString();
        this.cmmdtyPrice = in.readString();
        this.distributorCode = in.readString();
        this.cmmdtyCode = in.readString();
        this.cmmdtyName = in.readString();
    }

    /**
     * The platform looks up this static Creator to unparcel the type and to allocate arrays of it.
     */
    public static final Parcelable.Creator<ArrivalNoticeParams> CREATOR = new Parcelable.Creator<ArrivalNoticeParams>() {
        @Override
        public ArrivalNoticeParams createFromParcel(Parcel source) {
            return new ArrivalNoticeParams(source);
        }

        @Override
        public ArrivalNoticeParams[] newArray(int size) {
            return new ArrivalNoticeParams[size];
        }
    };
}
