/*
 * Describes one sales activity as seven strings and travels in CashierResponseInfoBean's
 * salesModeStamp list, where writeTypedList writes it and CREATOR rebuilds each item. It carries
 * the same four code fields as PayChannelInfoBean (payTypeCode, payChannelCode, providerCode and
 * rcsCode) but in a different parcel order. This works because each class reads only its own
 * layout.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A sales activity of the transfer cashier: its channel codes, code, name and the amount it takes off, in fen.
 */
public class SalesModeBean implements Parcelable {
    private String payTypeCode;
    private String payChannelCode;
    private String providerCode;
    private String rcsCode;
    private String activityCode;
    private String activityName;
    /**
     * The amount off is text in fen; nothing here parses it or checks it against the order total.
     */
    private String salesAmount;

    /**
     * Leaves all fields null, for the setters to fill.
     */
    public SalesModeBean() {
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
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

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(String salesAmount) {
        this.salesAmount = salesAmount;
    }

    /**
     * Reads the seven strings in writeToParcel's order: the codes first, then the activity code,
     * name and amount. A change to one order must be made to the other.
     */
    protected SalesModeBean(Parcel in) {
        payTypeCode = in.readString();
        payChannelCode = in.readString();
        providerCode = in.readString();
        rcsCode = in.readString();
        activityCode = in.readString();
        activityName = in.readString();
        salesAmount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payTypeCode);
        dest.writeString(payChannelCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
        dest.writeString(activityCode);
        dest.writeString(activityName);
        dest.writeString(salesAmount);
    }

    /**
     * CashierResponseInfoBean's createTypedArrayList calls this for each sale in the list.
     */
    public static final Parcelable.Creator<SalesModeBean> CREATOR = new Parcelable.Creator<SalesModeBean>() {
        @Override
        public SalesModeBean createFromParcel(Parcel source) {
            return new SalesModeBean(source);
        }

        @Override
        public SalesModeBean[] newArray(int size) {
            return new SalesModeBean[size];
        }
    };
}
