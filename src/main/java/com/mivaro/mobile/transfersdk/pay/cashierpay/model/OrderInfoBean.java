/*
 * Carries one transfer order as three strings and crosses parcels nested in the cashier answer.
 * The amount stays a string, so any arithmetic on it needs parsing first.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order of a transfer: its pay order id, total in fen, and the pay channels it supports ("00": any card).
 */
public class OrderInfoBean implements Parcelable {
    private String payOrderId;
    /**
     * Kept as text in fen; nothing here checks that it holds a number.
     */
    private String totalFee;
    private String supportPayChannel;

    public OrderInfoBean() {
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getSupportPayChannel() {
        return supportPayChannel;
    }

    public void setSupportPayChannel(String supportPayChannel) {
        this.supportPayChannel = supportPayChannel;
    }

    /**
     * Reads the three strings in the order writeToParcel writes them: id, total, then channels. A
     * null string comes back as null.
     */
    protected OrderInfoBean(Parcel in) {
        payOrderId = in.readString();
        totalFee = in.readString();
        supportPayChannel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payOrderId);
        dest.writeString(totalFee);
        dest.writeString(supportPayChannel);
    }

    /**
     * CashierResponseInfoBean's readParcelable finds this by the name CREATOR, through the class
     * loader it passes.
     */
    public static final Parcelable.Creator<OrderInfoBean> CREATOR = new Parcelable.Creator<OrderInfoBean>() {
        @Override
        public OrderInfoBean createFromParcel(Parcel source) {
            return new OrderInfoBean(source);
        }

        @Override
        public OrderInfoBean[] newArray(int size) {
            return new OrderInfoBean[size];
        }
    };
}
