/*
 * Carries one sale offered on a pay between Android components as a Parcelable: its amount, the
 * pay channel, type, provider and rcs codes it is tied to, the activity code and name, a
 * description, instalment periods and a channel-sale flag. Setters fill it field by field.
 * writeToParcel flattens all eleven fields into a Parcel, and the protected Parcel constructor,
 * reached through CREATOR, reads them back. Both sides must visit the fields in the same order,
 * because a Parcel holds values without names.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One sale (discount) of the pay: its amounts, activity and the channel codes it belongs to.
 */
public class SalesModeBean implements Parcelable {
    /**
     * Kept as text and never parsed; nothing here checks that it is numeric.
     */
    private String orderSaleAmount;
    private String payChannelCode;
    private String payTypeCode;
    private String providerCode;
    private String rcsCode;
    private String salesId;
    private String activityCode;
    private String activityName;
    private String desc;
    /**
     * May be null. writeStringList writes a null marker for a null list, and createStringArrayList
     * then returns null rather than an empty list.
     */
    private ArrayList<String> instalmentPeriods;
    /**
     * Travels through the Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isChannelSale;

    public SalesModeBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: nine strings, then the string list, then
     * one byte. Moving or adding a field on only one side shifts every later read; for example,
     * the activityName value would land in desc.
     */
    protected SalesModeBean(Parcel in) {
        orderSaleAmount = in.readString();
        payChannelCode = in.readString();
        payTypeCode = in.readString();
        providerCode = in.readString();
        rcsCode = in.readString();
        salesId = in.readString();
        activityCode = in.readString();
        activityName = in.readString();
        desc = in.readString();
        instalmentPeriods = in.createStringArrayList();
        // Any non-zero byte counts as true, not only 1.
        isChannelSale = in.readByte() != 0;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<String> getInstalmentPeriods() {
        return instalmentPeriods;
    }

    public void setInstalmentPeriods(ArrayList<String> instalmentPeriods) {
        this.instalmentPeriods = instalmentPeriods;
    }

    public boolean isIsChannelSale() {
        return isChannelSale;
    }

    public void setIsChannelSale(boolean isChannelSale) {
        this.isChannelSale = isChannelSale;
    }

    /**
     * The flags argument is not used, because every field here is a string, a string list or a
     * byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderSaleAmount);
        dest.writeString(payChannelCode);
        dest.writeString(payTypeCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
        dest.writeString(salesId);
        dest.writeString(activityCode);
        dest.writeString(activityName);
        dest.writeString(desc);
        dest.writeStringList(instalmentPeriods);
        dest.writeByte((byte) (isChannelSale ? 1 : 0));
    }

    /**
     * Returns 0 because none of the written fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable. createFromParcel hands the Parcel to the protected constructor, and
     * newArray returns an array whose slots are all null.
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
