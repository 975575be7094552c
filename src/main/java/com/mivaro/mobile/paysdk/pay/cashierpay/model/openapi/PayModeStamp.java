/*
 * Holds one payment mode as flat string and boolean fields, plus a nested promotion, a quick-pay
 * stamp and a list of instalment entries, and lets Android move it between components as a Parcel.
 * The getters and setters only store and return values; amounts and limits stay as strings and are
 * neither parsed nor checked here. writeToParcel and the Parcel constructor must visit the fields
 * in exactly the same sequence, which differs from the declaration order. CREATOR connects that
 * constructor to the platform's unparceling.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PayModeStamp implements Parcelable {
    private String payTypeCode;
    private String rcsCode;
    private String providerCode;
    private String payChannelCode;
    private String name;
    /**
     * Defaults to false when the no-argument constructor is used, and goes into the parcel as a
     * single byte: 1 for true, 0 for false.
     */
    private boolean isChecked;
    private boolean isUsable;
    private String balance;
    private String tips;
    private String singleLimit;
    private String dayLimit;
    private String monthSumLimit;
    private String finalPayAmount;
    private String installments;
    private String installmentsName;
    private String autoRepayStatus;
    private String protocolUrl;
    private String accountStatus;
    private PayModesPromotion promotion;
    /**
     * May be null; writeTypedList and createTypedArrayList carry a null list through the parcel as
     * null rather than as an empty list.
     */
    private ArrayList<PayModeInstalmentInfo> instalmentInfos;
    private boolean isShow;
    private boolean showFlag;
    //是否支持快捷分期
    private boolean supportQuickPayInstallment;
    private PayModeQpayStamp qpayStamp;
    private String consumeAmount;
    private String payChannelIdx;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getMonthSumLimit() {
        return monthSumLimit;
    }

    public void setMonthSumLimit(String monthSumLimit) {
        this.monthSumLimit = monthSumLimit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIsUsable() {
        return isUsable;
    }

    public void setIsUsable(boolean isUsable) {
        this.isUsable = isUsable;
    }

    public boolean isIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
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

    public PayModesPromotion getPromotion() {
        return promotion;
    }

    public void setPromotion(PayModesPromotion promotion) {
        this.promotion = promotion;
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

    public String getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getAutoRepayStatus() {
        return autoRepayStatus;
    }

    public void setAutoRepayStatus(String autoRepayStatus) {
        this.autoRepayStatus = autoRepayStatus;
    }

    public String getInstallments() {
        return installments;
    }

    public void setInstallments(String installments) {
        this.installments = installments;
    }

    public String getInstallmentsName() {
        return installmentsName;
    }

    public void setInstallmentsName(String installmentsName) {
        this.installmentsName = installmentsName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public PayModeQpayStamp getQpayStamp() {
        return qpayStamp;
    }

    public void setQpayStamp(PayModeQpayStamp qpayStamp) {
        this.qpayStamp = qpayStamp;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public ArrayList<PayModeInstalmentInfo> getInstalmentInfos() {
        return instalmentInfos;
    }

    /**
     * Keeps the reference passed in without copying it, so later changes the caller makes to that
     * list are seen here.
     */
    public void setInstalmentInfos(ArrayList<PayModeInstalmentInfo> instalmentInfos) {
        this.instalmentInfos = instalmentInfos;
    }

    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public boolean isSupportQuickPayInstallment() {
        return supportQuickPayInstallment;
    }

    public void setSupportQuickPayInstallment(boolean supportQuickPayInstallment) {
        this.supportQuickPayInstallment = supportQuickPayInstallment;
    }

    public String getPayChannelIdx() {
        return payChannelIdx;
    }

    public void setPayChannelIdx(String payChannelIdx) {
        this.payChannelIdx = payChannelIdx;
    }

    public String getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(String consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so the content-description
        // bitmask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format, and the Parcel constructor reads the same sequence.
        // Adding, removing or moving a field means changing both methods together; otherwise every
        // later field is read from the wrong position.
        dest.writeString(this.payTypeCode);
        dest.writeString(this.name);
        dest.writeString(this.rcsCode);
        dest.writeString(this.providerCode);
        dest.writeString(this.payChannelCode);
        dest.writeString(this.balance);
        dest.writeString(this.singleLimit);
        dest.writeString(this.dayLimit);
        dest.writeString(this.monthSumLimit);
        // Each boolean is stored as one byte, 1 or 0, and the reader turns any non-zero byte back
        // into true. The byte therefore has to be read at the same position it was written.
        dest.writeByte(this.isUsable ? (byte) 1 : (byte) 0);
        dest.writeString(this.tips);
        dest.writeString(this.finalPayAmount);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.autoRepayStatus);
        dest.writeString(this.protocolUrl);
        dest.writeString(this.installments);
        dest.writeString(this.installmentsName);
        dest.writeString(this.accountStatus);
        // Nested objects are written together with their class name so the reader can find their
        // CREATOR. A null reference is written as null and comes back as null.
        dest.writeParcelable(this.qpayStamp, flags);
        dest.writeParcelable(this.promotion, flags);
        // The typed list writes only the element contents, so the reader has to supply
        // PayModeInstalmentInfo.CREATOR for the element type.
        dest.writeTypedList(this.instalmentInfos);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportQuickPayInstallment ? (byte) 1 : (byte) 0);
        dest.writeString(this.consumeAmount);
        dest.writeString(this.payChannelIdx);
    }

    /**
     * Used when the object is filled through setters; every field starts as null or false.
     */
    public PayModeStamp() {
    }

    /**
     * Rebuilds an instance in the same order writeToParcel used. The constructor is protected, so
     * outside code reaches it through CREATOR.
     */
    protected PayModeStamp(Parcel in) {
        this.payTypeCode = in.readString();
        this.name = in.readString();
        this.rcsCode = in.readString();
        this.providerCode = in.readString();
        this.payChannelCode = in.readString();
        this.balance = in.readString();
        this.singleLimit = in.readString();
        this.dayLimit = in.readString();
        this.monthSumLimit = in.readString();
        this.isUsable = in.readByte() != 0;
        this.tips = in.readString();
        this.finalPayAmount = in.readString();
        this.isChecked = in.readByte() != 0;
        this.autoRepayStatus = in.readString();
        this.protocolUrl = in.readString();
        this.installments = in.readString();
        this.installmentsName = in.readString();
        this.accountStatus = in.readString();
        // Each nested type's own class loader is passed so that the class name stored in the
        // parcel can be resolved to that type.
        this.qpayStamp = in.readParcelable(PayModeQpayStamp.class.getClassLoader());
        this.promotion = in.readParcelable(PayModesPromotion.class.getClassLoader());
        // Must pair with writeTypedList: the element CREATOR is given here because the typed list
        // stores no class names.
        this.instalmentInfos = in.createTypedArrayList(PayModeInstalmentInfo.CREATOR);
        this.isShow = in.readByte() != 0;
        this.showFlag = in.readByte() != 0;
        this.supportQuickPayInstallment = in.readByte() != 0;
        this.consumeAmount = in.readString();
        this.payChannelIdx = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel the class. newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<PayModeStamp> CREATOR = new Parcelable.Creator<PayModeStamp>() {
        @Override
        public PayModeStamp createFromParcel(Parcel source) {
            return new PayModeStamp(source);
        }

        @Override
        public PayModeStamp[] newArray(int size) {
            return new PayModeStamp[size];
        }
    };
}
