/*
 * Carries the answer to a loan pay request. It holds a nested SmsInfo, a pay order id, an SMS
 * type, uuid, signature and sign time strings, a need-certificate flag with its install message,
 * and a need-SMS flag. writeToParcel writes the SmsInfo first with writeParcelable, then five
 * strings, a byte, a string and a byte. The protected constructor reads them back in that order.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsInfo;

/**
 * The answer to a loan pay request: the SMS, certificate and signing data it needs next.
 */
public class LoanPaymentResponse implements Parcelable {
    /**
     * May be null; writeParcelable writes a null marker and readParcelable returns null for it.
     */
    private SmsInfo smsInfo;
    private String payOrderId;
    private String smsType;
    private String uuidStr;
    private String signature;
    private String signTime;
    /**
     * needCert and needSms each go through the Parcel as one byte, 1 for true; any non-zero byte
     * reads back as true.
     */
    private boolean needCert;
    private String certInstallMsg;
    private boolean needSms;

    public LoanPaymentResponse() {
    }

    /**
     * Reads SmsInfo first with its own class loader, so SmsInfo's Parcel code must also match. A
     * read out of order here shifts every field after it.
     */
    protected LoanPaymentResponse(Parcel in) {
        smsInfo = in.readParcelable(SmsInfo.class.getClassLoader());
        payOrderId = in.readString();
        smsType = in.readString();
        uuidStr = in.readString();
        signature = in.readString();
        signTime = in.readString();
        needCert = in.readByte() != 0;
        certInstallMsg = in.readString();
        needSms = in.readByte() != 0;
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

    public boolean isNeedSms() {
        return needSms;
    }

    public void setNeedSms(boolean needSms) {
        this.needSms = needSms;
    }

    /**
     * Passes flags on to SmsInfo only; the other fields are strings and bytes, which take no
     * flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(smsInfo, flags);
        dest.writeString(payOrderId);
        dest.writeString(smsType);
        dest.writeString(uuidStr);
        dest.writeString(signature);
        dest.writeString(signTime);
        dest.writeByte((byte) (needCert ? 1 : 0));
        dest.writeString(certInstallMsg);
        dest.writeByte((byte) (needSms ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoanPaymentResponse> CREATOR = new Creator<LoanPaymentResponse>() {
        @Override
        public LoanPaymentResponse createFromParcel(Parcel in) {
            return new LoanPaymentResponse(in);
        }

        @Override
        public LoanPaymentResponse[] newArray(int size) {
            return new LoanPaymentResponse[size];
        }
    };
}
