/*
 * Holds the masked phone, the SMS session id and the pay serial number of a sent check code as
 * three strings. It is passed on as a Parcelable. The strings are written and read in the order
 * hidePhone, smsSessionId, paySerialNum.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of a sent SMS check code: the phone it went to (masked), and the session and pay serial
 * number that the payment with the code sends back.
 */
public class SmsInfo implements Parcelable {
    private String hidePhone;
    private String smsSessionId;
    private String paySerialNum;

    public SmsInfo() {
    }

    /**
     * This must read the strings in the same order writeToParcel writes them; since all are
     * strings, a swap would go unnoticed until the server rejects the values.
     */
    protected SmsInfo(Parcel in) {
        hidePhone = in.readString();
        smsSessionId = in.readString();
        paySerialNum = in.readString();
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

    /**
     * A null field is written as null and read back as null by the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hidePhone);
        dest.writeString(smsSessionId);
        dest.writeString(paySerialNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
