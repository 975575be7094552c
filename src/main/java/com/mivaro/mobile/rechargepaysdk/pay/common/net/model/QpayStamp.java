/*
 * Holds four strings about a quick-pay card: the bank name, typecn, endNum and quikAuthId. It is
 * nested in PayChannelInfoBean and parceled with it. The fields are written and read back in
 * declaration order.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bound bank card behind a quick-pay channel, and its quick-pay authorisation.
 */
public class QpayStamp implements Parcelable {
    private String bankName;
    private String typecn;
    private String endNum;
    private String quikAuthId;

    public QpayStamp() {
    }

    /**
     * This reads the strings in the order bankName, typecn, endNum, quikAuthId, which must match
     * writeToParcel; any of them may come back null.
     */
    protected QpayStamp(Parcel in) {
        bankName = in.readString();
        typecn = in.readString();
        endNum = in.readString();
        quikAuthId = in.readString();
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

    public String getQuikAuthId() {
        return quikAuthId;
    }

    public void setQuikAuthId(String quikAuthId) {
        this.quikAuthId = quikAuthId;
    }

    /**
     * Adding a field means adding it in the same place here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(typecn);
        dest.writeString(endNum);
        dest.writeString(quikAuthId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
