/*
 * Holds the six string fields of a scan-pay request (store, order, trade code, channel, pay code
 * and amount), named for JSON by Gson and passed between components as a Parcelable. Values come
 * in only through Gson reflection or the Parcel constructor, since there are no setters or
 * getters. toString, writeToParcel and the creator's createInstance first ask PatchProxy with a
 * fixed id and use its result instead of the body when isSupported is true.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScanPayParams implements Parcelable {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("storeCode")
    private String storeCode;

    @SerializedName("orderCode")
    private String orderCode;

    @SerializedName("tradeCode")
    private String tradeCode;

    @SerializedName("tradeChannel")
    private String tradeChannel;

    @SerializedName("payCode")
    private String payCode;

    /**
     * The amount is kept as a string, so this class does no parsing or rounding and passes on
     * whatever format the source supplied.
     */
    @SerializedName("tradeAmount")
    private String tradeAmount;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24029, new Class[0], String.class);
        return result.isSupported ? (String) result.result : "ScanPayParams{" +
                "storeCode='" + storeCode + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", tradeCode='" + tradeCode + '\'' +
                ", tradeChannel='" + tradeChannel + '\'' +
                ", payCode='" + payCode + '\'' +
                ", tradeAmount='" + tradeAmount + '\'' +
                '}';
    }

    public ScanPayParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings go out in field order; the Parcel constructor below reads the same six in
        // the same sequence, so adding or reordering a field means changing both together.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, patchRedirect, false, 24030, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(this.storeCode);
            dest.writeString(this.orderCode);
            dest.writeString(this.tradeCode);
            dest.writeString(this.tradeChannel);
            dest.writeString(this.payCode);
            dest.writeString(this.tradeAmount);
        }
    }

    public ScanPayParams(Parcel in) {
        this.storeCode = in.readString();
        this.orderCode = in.readString();
        this.tradeCode = in.readString();
        this.tradeChannel = in.readString();
        this.payCode = in.readString();
        this.tradeAmount = in.readString();
    }

    public static final Creator<ScanPayParams> CREATOR = new Creator<ScanPayParams>() {
        public static ChangeQuickRedirect patchRedirect;

        public ScanPayParams createInstance(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, patchRedirect, false, 24031, new Class[]{Parcel.class}, ScanPayParams.class);
            return result.isSupported ? (ScanPayParams) result.result : new ScanPayParams(source);
        }

        @Override
        public ScanPayParams createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public ScanPayParams[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel uses when rebuilding
            // arrays of this type.
            return new ScanPayParams[size];
        }
    };
}
