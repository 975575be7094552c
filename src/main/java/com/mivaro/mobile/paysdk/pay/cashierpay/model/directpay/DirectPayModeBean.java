/*
 * Describes the pay mode chosen for a direct pay as eight strings that travel through a Parcel:
 * amount, pay type, rcs, channel and provider codes, quick-auth id and type, and bank name. The
 * amount is stored as text but read out as a long by getPayMoney. The setter and the Parcel both
 * keep the raw string.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.directpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pay mode that a direct (pre-cashier) pay uses.
 */
public class DirectPayModeBean implements Parcelable {
    /**
     * Kept as the raw text given to setPayMoney or read from the Parcel, so a value that
     * getPayMoney cannot parse still round-trips unchanged.
     */
    private String payMoney;
    private String payTypeCode;
    private String rcsCode;
    private String payChannelCode;
    private String providerCode;
    private String quickAuthId;
    private String quickAuthType;
    private String bankName;

    public DirectPayModeBean() {
    }

    /**
     * Reads the eight strings in the order writeToParcel writes them. A field moved on one side
     * only shifts every value after it, and since all are strings no error shows it.
     */
    protected DirectPayModeBean(Parcel in) {
        payMoney = in.readString();
        payTypeCode = in.readString();
        rcsCode = in.readString();
        payChannelCode = in.readString();
        providerCode = in.readString();
        quickAuthId = in.readString();
        quickAuthType = in.readString();
        bankName = in.readString();
    }

    /** The amount to pay in fen, as the pay pages read it (the answer gives it as text; none is 0). */
    public long getPayMoney() {
        // Null or empty yields 0; anything else goes to Long.parseLong. So "1250" gives 1250L,
        // while text such as "12.50" or " 1250" throws NumberFormatException to the caller.
        return payMoney == null || payMoney.isEmpty() ? 0L : Long.parseLong(payMoney);
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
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

    public String getQuickAuthId() {
        return quickAuthId;
    }

    public void setQuickAuthId(String quickAuthId) {
        this.quickAuthId = quickAuthId;
    }

    public String getQuickAuthType() {
        return quickAuthType;
    }

    public void setQuickAuthType(String quickAuthType) {
        this.quickAuthType = quickAuthType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Writes payMoney as the stored string, not the parsed long, so the reading constructor gets
     * back exactly what was set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payMoney);
        dest.writeString(payTypeCode);
        dest.writeString(rcsCode);
        dest.writeString(payChannelCode);
        dest.writeString(providerCode);
        dest.writeString(quickAuthId);
        dest.writeString(quickAuthType);
        dest.writeString(bankName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DirectPayModeBean> CREATOR = new Creator<DirectPayModeBean>() {
        @Override
        public DirectPayModeBean createFromParcel(Parcel in) {
            return new DirectPayModeBean(in);
        }

        @Override
        public DirectPayModeBean[] newArray(int size) {
            return new DirectPayModeBean[size];
        }
    };
}
