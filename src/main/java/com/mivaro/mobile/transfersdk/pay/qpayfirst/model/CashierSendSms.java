/*
 * A parcelable answer to sending a signing code. PayConfirmFragment receives it as an argument or
 * from a resend, and takes from its SmsInfo the session id and serial number that signing the
 * payment needs.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.transfersdk.pay.cashierpay.model.sms.SmsInfo;

/**
 * The answer to sending a card signing's SMS code.
 */
public class CashierSendSms implements Parcelable {
    private SmsInfo smsInfo;
    private String payOrderId;

    public CashierSendSms() {
    }

    protected CashierSendSms(Parcel in) {
        // SmsInfo's class loader is needed to rebuild the nested object; a null written here reads
        // back as null.
        smsInfo = in.readParcelable(SmsInfo.class.getClassLoader());
        payOrderId = in.readString();
    }

    public SmsInfo getSmsInfo() {
        return smsInfo;
    }

    public void setSmsInfo(SmsInfo smsInfo) {
        this.smsInfo = smsInfo;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the constructor's read order: smsInfo first, then payOrderId.
        dest.writeParcelable(smsInfo, flags);
        dest.writeString(payOrderId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CashierSendSms> CREATOR = new Creator<CashierSendSms>() {
        @Override
        public CashierSendSms createFromParcel(Parcel in) {
            return new CashierSendSms(in);
        }

        @Override
        public CashierSendSms[] newArray(int size) {
            return new CashierSendSms[size];
        }
    };
}
