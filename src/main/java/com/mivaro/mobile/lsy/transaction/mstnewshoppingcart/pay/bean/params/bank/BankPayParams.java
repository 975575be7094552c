/*
 * Bundles the bank card payment arguments into a Parcelable so they can travel in an Intent or a
 * Bundle. The setters return this for chaining. The Parcel constructor reads the four fields in
 * exactly the order writeToParcel writes them.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.bank;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡支付传给收银台的参数：收银台地址、是否预售、应用 id 与请求码
 */
public class BankPayParams implements Parcelable {
    private String cashDeskUrl;//收银台地址
    private boolean preSale;//是否预售
    private String appId;
    private int requestCode;

    /**
     * Android's Parcelable contract looks up this CREATOR field to rebuild instances; without it,
     * unparcelling fails.
     */
    public static final Creator<BankPayParams> CREATOR = new Creator<BankPayParams>() {
        @Override
        public BankPayParams createFromParcel(Parcel in) {
            return new BankPayParams(in);
        }

        @Override
        public BankPayParams[] newArray(int size) {
            return new BankPayParams[size];
        }
    };

    /**
     * Leaves every field at its default (null strings, false and 0) until the setters run.
     */
    public BankPayParams() {
    }

    protected BankPayParams(Parcel in) {
        this.cashDeskUrl = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, matching the write below.
        this.preSale = in.readByte() != 0;
        this.appId = in.readString();
        this.requestCode = in.readInt();
    }

    public String getCashDeskUrl() {
        return cashDeskUrl;
    }

    public BankPayParams setCashDeskUrl(String cashDeskUrl) {
        this.cashDeskUrl = cashDeskUrl;
        return this;
    }

    public boolean isPreSale() {
        return preSale;
    }

    public BankPayParams setPreSale(boolean preSale) {
        this.preSale = preSale;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public BankPayParams setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public BankPayParams setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order, or adding a field here, needs the same change in the Parcel
        // constructor; otherwise values are read into the wrong fields.
        dest.writeString(this.cashDeskUrl);
        dest.writeByte(this.preSale ? (byte) 1 : (byte) 0);
        dest.writeString(this.appId);
        dest.writeInt(this.requestCode);
    }
}
