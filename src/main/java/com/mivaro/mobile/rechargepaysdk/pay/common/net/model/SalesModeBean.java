/*
 * Holds one sale offer: its amount, activity name and code, and the same four codes that
 * PayChannelInfoBean carries (payChannelCode, payTypeCode, providerCode, rcsCode). It travels as a
 * Parcelable in CashierResponseInfoBean's list. All seven fields are strings, written and read in
 * declaration order.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sale of the recharge: its amount (in fen), activity and channel codes.
 */
public class SalesModeBean implements Parcelable {
    /**
     * The amount is kept as a string; any arithmetic with it needs an explicit parse, which fails
     * on null or non-numeric text.
     */
    private String salesAmount;
    private String activityName;
    private String activityCode;
    private String payChannelCode;
    private String payTypeCode;
    private String providerCode;
    private String rcsCode;

    public SalesModeBean() {
    }

    /**
     * The read order must match writeToParcel. Because all seven values are strings, a mismatch
     * throws no error and silently puts values in the wrong fields.
     */
    protected SalesModeBean(Parcel in) {
        salesAmount = in.readString();
        activityName = in.readString();
        activityCode = in.readString();
        payChannelCode = in.readString();
        payTypeCode = in.readString();
        providerCode = in.readString();
        rcsCode = in.readString();
    }

    public String getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(String salesAmount) {
        this.salesAmount = salesAmount;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    /**
     * The write order is the declaration order; keep the Parcel constructor in step with it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(salesAmount);
        dest.writeString(activityName);
        dest.writeString(activityCode);
        dest.writeString(payChannelCode);
        dest.writeString(payTypeCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createTypedArrayList in CashierResponseInfoBean uses this factory to rebuild each sale.
     */
    public static final Creator<SalesModeBean> CREATOR = new Creator<SalesModeBean>() {
        @Override
        public SalesModeBean createFromParcel(Parcel in) {
            return new SalesModeBean(in);
        }

        @Override
        public SalesModeBean[] newArray(int size) {
            return new SalesModeBean[size];
        }
    };
}
