/*
 * Describes one sales or promotion activity tied to a payment channel, type and provider, with its
 * amount kept as a string and a flag marking channel-level sales. The class only stores values and
 * moves them through a Parcel. writeToParcel writes the eight strings in declaration order and the
 * flag last, and the Parcel constructor reads them back in that same order.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymodesSalesInfo implements Parcelable {
    private String payChannelCode;
    private String payTypeCode;
    private String providerCode;
    private String activityCode;
    private String activityName;
    private String orderSaleAmount;
    private String rcsCode;
    private String salesId;
    /**
     * Defaults to false. Its accessors drop the doubled prefix and are named isChannelSale and
     * setChannelSale.
     */
    private boolean isChannelSale;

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

    public boolean isChannelSale() {
        return isChannelSale;
    }

    /**
     * The parameter name differs from the field name, so this assignment needs no this qualifier.
     */
    public void setChannelSale(boolean channelSale) {
        isChannelSale = channelSale;
    }

    public String getOrderSaleAmount() {
        return orderSaleAmount;
    }

    public void setOrderSaleAmount(String orderSaleAmount) {
        this.orderSaleAmount = orderSaleAmount;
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

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    /**
     * Returns 0 because only strings and one byte are written, so no file descriptors are present.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payChannelCode);
        dest.writeString(this.payTypeCode);
        dest.writeString(this.providerCode);
        dest.writeString(this.activityCode);
        dest.writeString(this.activityName);
        dest.writeString(this.orderSaleAmount);
        dest.writeString(this.rcsCode);
        dest.writeString(this.salesId);
        // The flag is written as one byte, 1 or 0. It is the last value written, so it must also
        // be the last value the constructor reads.
        dest.writeByte(this.isChannelSale ? (byte) 1 : (byte) 0);
    }

    public PaymodesSalesInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Any change to the order in
     * one method must be made in the other, or strings end up in the wrong fields.
     */
    protected PaymodesSalesInfo(Parcel in) {
        this.payChannelCode = in.readString();
        this.payTypeCode = in.readString();
        this.providerCode = in.readString();
        this.activityCode = in.readString();
        this.activityName = in.readString();
        this.orderSaleAmount = in.readString();
        this.rcsCode = in.readString();
        this.salesId = in.readString();
        this.isChannelSale = in.readByte() != 0;
    }

    /**
     * Android finds this field by name when unparceling, and createFromParcel passes the parcel to
     * the protected constructor.
     */
    public static final Parcelable.Creator<PaymodesSalesInfo> CREATOR = new Parcelable.Creator<PaymodesSalesInfo>() {
        @Override
        public PaymodesSalesInfo createFromParcel(Parcel source) {
            return new PaymodesSalesInfo(source);
        }

        @Override
        public PaymodesSalesInfo[] newArray(int size) {
            return new PaymodesSalesInfo[size];
        }
    };
}
