/*
 * Carries the outcome of a pay request, made of three nested objects followed by a long run of
 * strings and booleans, and flattens all of it into an Android Parcel and back. The lead,
 * single-click lead and SMS objects go first through writeParcelable and readParcelable. After
 * them, each string is written with writeString and each boolean as one byte. Nothing in the
 * parcel marks which value is which, so the Parcel constructor must read the same fields, in the
 * same order and with the same types, as writeToParcel writes them, and the two methods must
 * always be changed together.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsInfo;

/**
 * The answer to a pay request: the result, what the pay still needs (SMS, certificate, CVV2, a second
 * signing) and where it leads.
 */
public class PaymentResponse implements Parcelable {
    private PayLeadInfo leadInfo;
    private SingleClickPayNewLeadInfo singleClickPayLeadInfo;
    private SmsInfo smsInfo;
    private String smsType;
    private String csiAntiFraudMsg;
    /**
     * Like every boolean flag here, this is a primitive that defaults to false. An instance made
     * with the no-argument constructor therefore reports each requirement and lead as off until a
     * setter turns it on.
     */
    private boolean needCsiAntiFraud;
    /**
     * uuid and uuidStr are two separate strings, written and read one after the other with uuid
     * first. Swapping them in only one method would exchange their values without any error.
     */
    private String uuid;
    private String uuidStr;
    private String signature;
    private String signTime;
    /**
     * The amount stays a string and passes through unchanged, so nothing here parses or rounds it.
     */
    private String finalPayAmount;
    private boolean leadJotPay;
    private String jotPayTip;
    private String jotPayAgreement;
    private boolean leadFingerprint;
    private String payOrderId;
    private String paySuccessUrl;
    private boolean payFailGoSms;
    /**
     * Kept as a string rather than a boolean, so it goes through writeString and can be null. The
     * boolean flags, by contrast, always read back as true or false.
     */
    private String needSecondSignPay;
    private String needSecondSignPayMsg;
    private boolean switchPayModeNoPwd;
    private String switchPayModePrompt;
    private String payModeTips;
    /**
     * Also a string, unlike the boolean flags, so a missing value reads back as null rather than
     * false.
     */
    private String needPayAgain;
    private String promotionFailTips;
    /**
     * The four payFailGoPay strings sit next to each other in both methods, in the order type,
     * message, button, amount.
     */
    private String payFailGoPayType;
    private String payFailGoPayMsg;
    private String payFailGoPayButton;
    private String payFailGoPayAmount;
    /**
     * needCvv2 and needExpDate are two flags that share the single tip string
     * checkCvv2OrExpDateTips that follows them.
     */
    private boolean needCvv2;
    private boolean needExpDate;
    private String checkCvv2OrExpDateTips;
    /**
     * needCert is paired with the certInstallMsg string that follows it in both the field order
     * and the parcel order.
     */
    private boolean needCert;
    private String certInstallMsg;
    private boolean bindSmsSwitch;
    private boolean needSms;

    public PaymentResponse() {
    }

    /**
     * Reads the three nested objects first, each with its own class's loader, so readParcelable
     * can resolve the class name written before it. Any of them that was null when written reads
     * back as null.
     */
    protected PaymentResponse(Parcel in) {
        leadInfo = in.readParcelable(PayLeadInfo.class.getClassLoader());
        singleClickPayLeadInfo = in.readParcelable(SingleClickPayNewLeadInfo.class.getClassLoader());
        smsInfo = in.readParcelable(SmsInfo.class.getClassLoader());
        smsType = in.readString();
        csiAntiFraudMsg = in.readString();
        // A boolean travels as one byte. writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true, so needCsiAntiFraud set to true is written as 1, and 1
        // != 0 restores true.
        needCsiAntiFraud = in.readByte() != 0;
        uuid = in.readString();
        uuidStr = in.readString();
        signature = in.readString();
        signTime = in.readString();
        finalPayAmount = in.readString();
        leadJotPay = in.readByte() != 0;
        jotPayTip = in.readString();
        jotPayAgreement = in.readString();
        leadFingerprint = in.readByte() != 0;
        payOrderId = in.readString();
        paySuccessUrl = in.readString();
        payFailGoSms = in.readByte() != 0;
        needSecondSignPay = in.readString();
        needSecondSignPayMsg = in.readString();
        switchPayModeNoPwd = in.readByte() != 0;
        switchPayModePrompt = in.readString();
        payModeTips = in.readString();
        needPayAgain = in.readString();
        promotionFailTips = in.readString();
        payFailGoPayType = in.readString();
        payFailGoPayMsg = in.readString();
        payFailGoPayButton = in.readString();
        payFailGoPayAmount = in.readString();
        // needCvv2 and needExpDate are adjacent bytes in both methods. Reversing their order in
        // only one method would exchange the two flags silently, because both are read the same
        // way.
        needCvv2 = in.readByte() != 0;
        needExpDate = in.readByte() != 0;
        checkCvv2OrExpDateTips = in.readString();
        needCert = in.readByte() != 0;
        certInstallMsg = in.readString();
        bindSmsSwitch = in.readByte() != 0;
        // needSms is the last value read and matches the last byte written. A new field must go at
        // the same position here and in writeToParcel, or every value after it shifts.
        needSms = in.readByte() != 0;
    }

    public PayLeadInfo getLeadInfo() {
        return leadInfo;
    }

    public void setLeadInfo(PayLeadInfo leadInfo) {
        this.leadInfo = leadInfo;
    }

    public SingleClickPayNewLeadInfo getSingleClickPayLeadInfo() {
        return singleClickPayLeadInfo;
    }

    public void setSingleClickPayLeadInfo(SingleClickPayNewLeadInfo singleClickPayLeadInfo) {
        this.singleClickPayLeadInfo = singleClickPayLeadInfo;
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

    public String getCsiAntiFraudMsg() {
        return csiAntiFraudMsg;
    }

    public void setCsiAntiFraudMsg(String csiAntiFraudMsg) {
        this.csiAntiFraudMsg = csiAntiFraudMsg;
    }

    public boolean isNeedCsiAntiFraud() {
        return needCsiAntiFraud;
    }

    public void setNeedCsiAntiFraud(boolean needCsiAntiFraud) {
        this.needCsiAntiFraud = needCsiAntiFraud;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public boolean isLeadJotPay() {
        return leadJotPay;
    }

    public void setLeadJotPay(boolean leadJotPay) {
        this.leadJotPay = leadJotPay;
    }

    public String getJotPayTip() {
        return jotPayTip;
    }

    public void setJotPayTip(String jotPayTip) {
        this.jotPayTip = jotPayTip;
    }

    public String getJotPayAgreement() {
        return jotPayAgreement;
    }

    public void setJotPayAgreement(String jotPayAgreement) {
        this.jotPayAgreement = jotPayAgreement;
    }

    public boolean isLeadFingerprint() {
        return leadFingerprint;
    }

    public void setLeadFingerprint(boolean leadFingerprint) {
        this.leadFingerprint = leadFingerprint;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getPaySuccessUrl() {
        return paySuccessUrl;
    }

    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    public boolean isPayFailGoSms() {
        return payFailGoSms;
    }

    public void setPayFailGoSms(boolean payFailGoSms) {
        this.payFailGoSms = payFailGoSms;
    }

    public String getNeedSecondSignPay() {
        return needSecondSignPay;
    }

    public void setNeedSecondSignPay(String needSecondSignPay) {
        this.needSecondSignPay = needSecondSignPay;
    }

    public String getNeedSecondSignPayMsg() {
        return needSecondSignPayMsg;
    }

    public void setNeedSecondSignPayMsg(String needSecondSignPayMsg) {
        this.needSecondSignPayMsg = needSecondSignPayMsg;
    }

    public boolean isSwitchPayModeNoPwd() {
        return switchPayModeNoPwd;
    }

    public void setSwitchPayModeNoPwd(boolean switchPayModeNoPwd) {
        this.switchPayModeNoPwd = switchPayModeNoPwd;
    }

    public String getSwitchPayModePrompt() {
        return switchPayModePrompt;
    }

    public void setSwitchPayModePrompt(String switchPayModePrompt) {
        this.switchPayModePrompt = switchPayModePrompt;
    }

    public String getPayModeTips() {
        return payModeTips;
    }

    public void setPayModeTips(String payModeTips) {
        this.payModeTips = payModeTips;
    }

    public String getNeedPayAgain() {
        return needPayAgain;
    }

    public void setNeedPayAgain(String needPayAgain) {
        this.needPayAgain = needPayAgain;
    }

    public String getPromotionFailTips() {
        return promotionFailTips;
    }

    public void setPromotionFailTips(String promotionFailTips) {
        this.promotionFailTips = promotionFailTips;
    }

    public String getPayFailGoPayType() {
        return payFailGoPayType;
    }

    public void setPayFailGoPayType(String payFailGoPayType) {
        this.payFailGoPayType = payFailGoPayType;
    }

    public String getPayFailGoPayMsg() {
        return payFailGoPayMsg;
    }

    public void setPayFailGoPayMsg(String payFailGoPayMsg) {
        this.payFailGoPayMsg = payFailGoPayMsg;
    }

    public String getPayFailGoPayButton() {
        return payFailGoPayButton;
    }

    public void setPayFailGoPayButton(String payFailGoPayButton) {
        this.payFailGoPayButton = payFailGoPayButton;
    }

    public String getPayFailGoPayAmount() {
        return payFailGoPayAmount;
    }

    public void setPayFailGoPayAmount(String payFailGoPayAmount) {
        this.payFailGoPayAmount = payFailGoPayAmount;
    }

    public boolean isNeedCvv2() {
        return needCvv2;
    }

    public void setNeedCvv2(boolean needCvv2) {
        this.needCvv2 = needCvv2;
    }

    public boolean isNeedExpDate() {
        return needExpDate;
    }

    public void setNeedExpDate(boolean needExpDate) {
        this.needExpDate = needExpDate;
    }

    public String getCheckCvv2OrExpDateTips() {
        return checkCvv2OrExpDateTips;
    }

    public void setCheckCvv2OrExpDateTips(String checkCvv2OrExpDateTips) {
        this.checkCvv2OrExpDateTips = checkCvv2OrExpDateTips;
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

    public boolean isBindSmsSwitch() {
        return bindSmsSwitch;
    }

    public void setBindSmsSwitch(boolean bindSmsSwitch) {
        this.bindSmsSwitch = bindSmsSwitch;
    }

    public boolean isNeedSms() {
        return needSms;
    }

    public void setNeedSms(boolean needSms) {
        this.needSms = needSms;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object gets the same flags, which writeParcelable passes to its own
        // writeToParcel. writeParcelable also records each object's class name so the reader can
        // find the right CREATOR.
        dest.writeParcelable(leadInfo, flags);
        dest.writeParcelable(singleClickPayLeadInfo, flags);
        dest.writeParcelable(smsInfo, flags);
        dest.writeString(smsType);
        dest.writeString(csiAntiFraudMsg);
        // Booleans go out as a byte of 1 or 0, so that the constructor's readByte() != 0 restores
        // them.
        dest.writeByte((byte) (needCsiAntiFraud ? 1 : 0));
        dest.writeString(uuid);
        dest.writeString(uuidStr);
        dest.writeString(signature);
        dest.writeString(signTime);
        dest.writeString(finalPayAmount);
        dest.writeByte((byte) (leadJotPay ? 1 : 0));
        dest.writeString(jotPayTip);
        dest.writeString(jotPayAgreement);
        dest.writeByte((byte) (leadFingerprint ? 1 : 0));
        dest.writeString(payOrderId);
        dest.writeString(paySuccessUrl);
        dest.writeByte((byte) (payFailGoSms ? 1 : 0));
        // Both second-sign values are written as strings at this point, matching the two
        // readString calls at the same place in the constructor.
        dest.writeString(needSecondSignPay);
        dest.writeString(needSecondSignPayMsg);
        dest.writeByte((byte) (switchPayModeNoPwd ? 1 : 0));
        dest.writeString(switchPayModePrompt);
        dest.writeString(payModeTips);
        dest.writeString(needPayAgain);
        dest.writeString(promotionFailTips);
        dest.writeString(payFailGoPayType);
        dest.writeString(payFailGoPayMsg);
        dest.writeString(payFailGoPayButton);
        dest.writeString(payFailGoPayAmount);
        dest.writeByte((byte) (needCvv2 ? 1 : 0));
        dest.writeByte((byte) (needExpDate ? 1 : 0));
        dest.writeString(checkCvv2OrExpDateTips);
        dest.writeByte((byte) (needCert ? 1 : 0));
        dest.writeString(certInstallMsg);
        dest.writeByte((byte) (bindSmsSwitch ? 1 : 0));
        // This is the last byte written, and it must stay last to line up with the constructor's
        // final readByte.
        dest.writeByte((byte) (needSms ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero states that this object's flattened form holds no file descriptors. The value is
        // not combined with anything from the nested objects' own describeContents.
        return 0;
    }

    /**
     * Android, and any parent that reads this object with readParcelable, finds this field by its
     * name. newArray returns an array of the requested length that holds only nulls.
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
