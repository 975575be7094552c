/*
 * Describes a sent SMS check code as a send flag and three strings. PaymentResponse and
 * SmsResponseInfo both nest it with writeParcelable and read it with this class's loader, so a
 * change to its layout changes both parcels at once.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.model.sms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of a sent SMS check code.
 */
public class SmsInfo implements Parcelable {
    /**
     * Stored in the parcel as a byte: 1 for true, 0 for false.
     */
    private boolean sendSmsStatus;
    private String hidePhone;
    private String smsSessionId;
    private String paySerialNum;

    public SmsInfo() {
    }

    /**
     * Reads the flag byte, non-zero as true, then the three strings, in writeToParcel's order.
     */
    protected SmsInfo(Parcel in) {
        sendSmsStatus = in.readByte() != 0;
        hidePhone = in.readString();
        smsSessionId = in.readString();
        paySerialNum = in.readString();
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

    public String getSmsSessionId() {
        return smsSessionId;
    }

    public void setSmsSessionId(String smsSessionId) {
        this.smsSessionId = smsSessionId;
    }

    public String getPaySerialNum() {
        return paySerialNum;
    }

    public void setPaySerialNum(String paySerialNum) {
        this.paySerialNum = paySerialNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (sendSmsStatus ? 1 : 0));
        dest.writeString(hidePhone);
        dest.writeString(smsSessionId);
        dest.writeString(paySerialNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both nesting classes' readParcelable resolve this through the name CREATOR.
     */
    public static final Creator<SmsInfo> CREATOR = new Creator<SmsInfo>() {
        @Override
        public SmsInfo createFromParcel(Parcel in) {
            return new SmsInfo(in);
        }

        @Override
        public SmsInfo[] newArray(int size) {
            return new SmsInfo[size];
        }
    };
}
