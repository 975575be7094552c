/*
 * Holds the answer to a pay request: two flags for whether a certificate or an SMS step follows,
 * their details, and the order and signature strings. It nests an SmsInfo, written with
 * writeParcelable and read with SmsInfo's class loader. A change to SmsInfo's layout therefore
 * reaches this parcel too.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.model.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.transfersdk.pay.cashierpay.model.sms.SmsInfo;

/**
 * The answer to a transfer's pay request: the result and what it still needs (certificate, SMS).
 */
public class PaymentResponse implements Parcelable {
    private boolean needCert;
    private String certInstallMsg;
    private String payOrderId;
    private String uuidStr;
    private String signature;
    private String signTime;
    private boolean needSms;
    /**
     * May be null; writeParcelable then writes a null marker, and readParcelable gives null back.
     */
    private SmsInfo smsInfo;
    private String smsType;

    /**
     * Leaves all fields null or false, for the setters to fill.
     */
    public PaymentResponse() {
    }

    /**
     * Reads in writeToParcel's order: the certificate flag and message, the id, uuid and signature
     * strings, the SMS flag, the nested SmsInfo, then smsType. Both flags are bytes where non-zero
     * reads as true.
     */
    protected PaymentResponse(Parcel in) {
        needCert = in.readByte() != 0;
        certInstallMsg = in.readString();
        payOrderId = in.readString();
        uuidStr = in.readString();
        signature = in.readString();
        signTime = in.readString();
        needSms = in.readByte() != 0;
        smsInfo = in.readParcelable(SmsInfo.class.getClassLoader());
        smsType = in.readString();
    }

    public boolean isNeedCert() {
        return needCert;
    }

    public void setNeedCert(boolean needCert) {
        this.needCert = needCert;
    }

    public String getCertInstallMsg() {
        return certInstallMsg;
    }

    public void setCertInstallMsg(String certInstallMsg) {
        this.certInstallMsg = certInstallMsg;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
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

    public boolean isNeedSms() {
        return needSms;
    }

    public void setNeedSms(boolean needSms) {
        this.needSms = needSms;
    }

    public SmsInfo getSmsInfo() {
        return smsInfo;
    }

    public void setSmsInfo(SmsInfo smsInfo) {
        this.smsInfo = smsInfo;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (needCert ? 1 : 0));
        dest.writeString(certInstallMsg);
        dest.writeString(payOrderId);
        dest.writeString(uuidStr);
        dest.writeString(signature);
        dest.writeString(signTime);
        dest.writeByte((byte) (needSms ? 1 : 0));
        dest.writeParcelable(smsInfo, flags);
        dest.writeString(smsType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR when it rebuilds the object from a parcel or
     * Bundle.
     */
    public static final Creator<PaymentResponse> CREATOR = new Creator<PaymentResponse>() {
        @Override
        public PaymentResponse createFromParcel(Parcel in) {
            return new PaymentResponse(in);
        }

        @Override
        public PaymentResponse[] newArray(int size) {
            return new PaymentResponse[size];
        }
    };
}
