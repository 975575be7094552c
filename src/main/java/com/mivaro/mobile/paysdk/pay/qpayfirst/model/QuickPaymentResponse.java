/*
 * Holds the server's answer to a quick pay: text tips, switches, the pay order id and two nested
 * lead-info objects, with getters, setters and a Parcelable form. Strings go into the Parcel as
 * strings and the five booleans as one byte each. The two nested objects go in through
 * writeParcelable. The Parcel constructor, reached via CREATOR, reads all of them back in the same
 * order.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PayLeadInfo;

/**
 * The answer to a quick pay.
 */
public class QuickPaymentResponse implements Parcelable {
    private String jotPayTip;
    private String jotPayAgreement;
    private PayLeadInfo leadInfo;
    private String payOrderId;
    /**
     * completeUserInfoSwitch and needPayAgain are strings rather than booleans, and this class
     * never interprets their values.
     */
    private String completeUserInfoSwitch;
    /**
     * The boolean flags default to false whenever nothing sets them.
     */
    private boolean bindSmsSwitch;
    private String salesDesc;
    private boolean leadJotPay;
    private String checkCvv2OrExpDateTips;
    private boolean needCvv2;
    /**
     * needCvv2 and needExpDate are separate flags, while checkCvv2OrExpDateTips is a single text
     * shared by both.
     */
    private boolean needExpDate;
    private String needPayAgain;
    private String promotionFailTips;
    private SingleClickPayNewLeadInfo singleClickPayLeadInfo;
    private String paySuccessUrl;
    private boolean needCsiAntiFraud;
    private String csiAntiFraudMsg;

    /**
     * Leaves all references null and all flags false.
     */
    public QuickPaymentResponse() {
    }

    /**
     * Mirrors writeToParcel field by field. A mismatch in order or type would shift every later
     * read and corrupt the rebuilt object.
     */
    protected QuickPaymentResponse(Parcel in) {
        jotPayTip = in.readString();
        jotPayAgreement = in.readString();
        // readParcelable needs the nested class's loader to find its CREATOR. If a null was
        // written it returns null, so leadInfo may be absent after the round trip.
        leadInfo = in.readParcelable(PayLeadInfo.class.getClassLoader());
        payOrderId = in.readString();
        completeUserInfoSwitch = in.readString();
        // A boolean comes back true for any non-zero byte, and writeToParcel writes only 1 or 0.
        bindSmsSwitch = in.readByte() != 0;
        salesDesc = in.readString();
        leadJotPay = in.readByte() != 0;
        checkCvv2OrExpDateTips = in.readString();
        needCvv2 = in.readByte() != 0;
        needExpDate = in.readByte() != 0;
        needPayAgain = in.readString();
        promotionFailTips = in.readString();
        // Same rule as leadInfo: the class loader finds the nested CREATOR, and a written null
        // reads back as null.
        singleClickPayLeadInfo = in.readParcelable(SingleClickPayNewLeadInfo.class.getClassLoader());
        paySuccessUrl = in.readString();
        needCsiAntiFraud = in.readByte() != 0;
        csiAntiFraudMsg = in.readString();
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

    public PayLeadInfo getLeadInfo() {
        return leadInfo;
    }

    public void setLeadInfo(PayLeadInfo leadInfo) {
        this.leadInfo = leadInfo;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getCompleteUserInfoSwitch() {
        return completeUserInfoSwitch;
    }

    public void setCompleteUserInfoSwitch(String completeUserInfoSwitch) {
        this.completeUserInfoSwitch = completeUserInfoSwitch;
    }

    public boolean isBindSmsSwitch() {
        return bindSmsSwitch;
    }

    public void setBindSmsSwitch(boolean bindSmsSwitch) {
        this.bindSmsSwitch = bindSmsSwitch;
    }

    public String getSalesDesc() {
        return salesDesc;
    }

    public void setSalesDesc(String salesDesc) {
        this.salesDesc = salesDesc;
    }

    public boolean isLeadJotPay() {
        return leadJotPay;
    }

    public void setLeadJotPay(boolean leadJotPay) {
        this.leadJotPay = leadJotPay;
    }

    public String getCheckCvv2OrExpDateTips() {
        return checkCvv2OrExpDateTips;
    }

    public void setCheckCvv2OrExpDateTips(String checkCvv2OrExpDateTips) {
        this.checkCvv2OrExpDateTips = checkCvv2OrExpDateTips;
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

    public SingleClickPayNewLeadInfo getSingleClickPayLeadInfo() {
        return singleClickPayLeadInfo;
    }

    public void setSingleClickPayLeadInfo(SingleClickPayNewLeadInfo singleClickPayLeadInfo) {
        this.singleClickPayLeadInfo = singleClickPayLeadInfo;
    }

    public String getPaySuccessUrl() {
        return paySuccessUrl;
    }

    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    public boolean isNeedCsiAntiFraud() {
        return needCsiAntiFraud;
    }

    public void setNeedCsiAntiFraud(boolean needCsiAntiFraud) {
        this.needCsiAntiFraud = needCsiAntiFraud;
    }

    public String getCsiAntiFraudMsg() {
        return csiAntiFraudMsg;
    }

    public void setCsiAntiFraudMsg(String csiAntiFraudMsg) {
        this.csiAntiFraudMsg = csiAntiFraudMsg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the Parcel layout: strings, nested Parcelables and flag bytes are
        // interleaved exactly as the constructor reads them.
        dest.writeString(jotPayTip);
        dest.writeString(jotPayAgreement);
        // flags are passed on so the nested lead info is written under the same write flags as
        // this object. A null leadInfo is written as a null marker that readParcelable turns back
        // into null.
        dest.writeParcelable(leadInfo, flags);
        dest.writeString(payOrderId);
        dest.writeString(completeUserInfoSwitch);
        // Each boolean becomes one byte, 1 for true and 0 for false. For example, bindSmsSwitch
        // true writes 1, which the constructor reads back as 1 != 0, that is true.
        dest.writeByte((byte) (bindSmsSwitch ? 1 : 0));
        dest.writeString(salesDesc);
        dest.writeByte((byte) (leadJotPay ? 1 : 0));
        dest.writeString(checkCvv2OrExpDateTips);
        dest.writeByte((byte) (needCvv2 ? 1 : 0));
        dest.writeByte((byte) (needExpDate ? 1 : 0));
        dest.writeString(needPayAgain);
        dest.writeString(promotionFailTips);
        dest.writeParcelable(singleClickPayLeadInfo, flags);
        dest.writeString(paySuccessUrl);
        dest.writeByte((byte) (needCsiAntiFraud ? 1 : 0));
        dest.writeString(csiAntiFraudMsg);
    }

    @Override
    public int describeContents() {
        // 0 means this object declares no special contents such as file descriptors.
        return 0;
    }

    /**
     * Used by Android, and by readParcelable in any enclosing object, to rebuild the response.
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<QuickPaymentResponse> CREATOR = new Creator<QuickPaymentResponse>() {
        @Override
        public QuickPaymentResponse createFromParcel(Parcel in) {
            return new QuickPaymentResponse(in);
        }

        @Override
        public QuickPaymentResponse[] newArray(int size) {
            return new QuickPaymentResponse[size];
        }
    };
}
