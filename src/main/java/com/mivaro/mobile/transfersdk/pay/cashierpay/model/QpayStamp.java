/*
 * Describes the card behind a quick-pay channel as four strings. PayChannelInfoBean nests it,
 * writing it with writeParcelable and reading it back through CREATOR.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bound bank card behind a quick-pay channel.
 */
public class QpayStamp implements Parcelable {
    /**
     * All four fields are plain strings stored as given, with no formatting or checks.
     */
    private String quikAuthId;
    private String bankName;
    private String typecn;
    private String endNum;

    public QpayStamp() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; a new field must be added at
     * the same place in both.
     */
    protected QpayStamp(Parcel in) {
        quikAuthId = in.readString();
        bankName = in.readString();
        typecn = in.readString();
        endNum = in.readString();
    }

    public String getQuikAuthId() {
        return quikAuthId;
    }

    public void setQuikAuthId(String quikAuthId) {
        this.quikAuthId = quikAuthId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getTypecn() {
        return typecn;
    }

    public void setTypecn(String typecn) {
        this.typecn = typecn;
    }

    public String getEndNum() {
        return endNum;
    }

    public void setEndNum(String endNum) {
        this.endNum = endNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quikAuthId);
        dest.writeString(bankName);
        dest.writeString(typecn);
        dest.writeString(endNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by readParcelable in PayChannelInfoBean, through the class loader it passes.
     */
    public static final Creator<QpayStamp> CREATOR = new Creator<QpayStamp>() {
        @Override
        public QpayStamp createFromParcel(Parcel in) {
            return new QpayStamp(in);
        }

        @Override
        public QpayStamp[] newArray(int size) {
            return new QpayStamp[size];
        }
    };
}
