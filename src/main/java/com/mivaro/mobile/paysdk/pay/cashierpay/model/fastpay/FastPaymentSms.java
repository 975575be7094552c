/*
 * Carries the SMS step of a fast pay: whether the code was sent, the masked phone number, the SMS
 * type, and the uuid, signature and sign time strings. In the Parcel it is one byte followed by
 * five strings, and the protected constructor must read them in that order.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The SMS check of a fast pay: whether the code went out, the masked phone and the signing's data.
 */
public class FastPaymentSms implements Parcelable {
    /**
     * Sent as a byte; any non-zero byte read back means true.
     */
    private boolean sendSmsStatus;
    private String hidePhone;
    private String smsType;
    /**
     * uuidStr, signature and signTime are held as opaque strings; nothing here parses or checks
     * them.
     */
    private String uuidStr;
    private String signature;
    private String signTime;

    public FastPaymentSms() {
    }

    /**
     * Reads the byte first, then the five strings in writeToParcel's order. Reordering one side
     * only would, for example, hand the signature to signTime.
     */
    protected FastPaymentSms(Parcel in) {
        sendSmsStatus = in.readByte() != 0;
        hidePhone = in.readString();
        smsType = in.readString();
        uuidStr = in.readString();
        signature = in.readString();
        signTime = in.readString();
    }

    public boolean isSendSmsStatus() {
        return sendSmsStatus;
    }

    public void setSendSmsStatus(boolean sendSmsStatus) {
        this.sendSmsStatus = sendSmsStatus;
    }

    public String getHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(String hidePhone) {
        this.hidePhone = hidePhone;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public String getUuidStr() {
        return uuidStr;
    }

    public void setUuidStr(String uuidStr) {
        this.uuidStr = uuidStr;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (sendSmsStatus ? 1 : 0));
        dest.writeString(hidePhone);
        dest.writeString(smsType);
        dest.writeString(uuidStr);
        dest.writeString(signature);
        dest.writeString(signTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel builds through the protected constructor, and newArray returns null slots.
     */
    public static final Creator<FastPaymentSms> CREATOR = new Creator<FastPaymentSms>() {
        @Override
        public FastPaymentSms createFromParcel(Parcel in) {
            return new FastPaymentSms(in);
        }

        @Override
        public FastPaymentSms[] newArray(int size) {
            return new FastPaymentSms[size];
        }
    };
}
