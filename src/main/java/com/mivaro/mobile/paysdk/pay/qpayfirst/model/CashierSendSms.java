/*
 * Holds the answer to a request for a quick pay's SMS code: the quick-auth id and type, the SMS
 * details, the pay order id, SMS type, scene, message count, final amount and promotion tips. It
 * only stores these values through getters and setters and carries them as a Parcelable. The
 * parcel constructor and writeToParcel must keep the same order for all nine values, two of which
 * are nested parcelables.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.PromotionTips;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsInfo;

/**
 * The answer to sending a quick pay's SMS code.
 */
public class CashierSendSms implements Parcelable {
    /**
     * quickAuthId, quickAuthType, payOrderId, smsType and quickPayScene are opaque strings here;
     * nothing in this class checks or links them.
     */
    private String quickAuthId;
    private String quickAuthType;
    private SmsInfo smsInfo;
    private String payOrderId;
    private String smsType;
    private String quickPayScene;
    /**
     * msgCount and finalPayAmount stay strings as received; nothing here parses them into numbers.
     */
    private String msgCount;
    private String finalPayAmount;
    private PromotionTips promotionTips;

    public CashierSendSms() {
    }

    /**
     * Called through CREATOR; reads strings and nested objects interleaved in exactly
     * writeToParcel's order.
     */
    protected CashierSendSms(Parcel in) {
        quickAuthId = in.readString();
        quickAuthType = in.readString();
        // readParcelable returns the class named by writeParcelable, loaded through SmsInfo's
        // class loader, or null when smsInfo was null on write.
        smsInfo = in.readParcelable(SmsInfo.class.getClassLoader());
        payOrderId = in.readString();
        smsType = in.readString();
        quickPayScene = in.readString();
        msgCount = in.readString();
        finalPayAmount = in.readString();
        // The last value read matches the last one written; promotionTips may come back null.
        promotionTips = in.readParcelable(PromotionTips.class.getClassLoader());
    }

    public String getQuickAuthId() {
        return quickAuthId;
    }

    public void setQuickAuthId(String quickAuthId) {
        this.quickAuthId = quickAuthId;
    }

    public String getQuickAuthType() {
        return quickAuthType;
    }

    public void setQuickAuthType(String quickAuthType) {
        this.quickAuthType = quickAuthType;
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

    public String getQuickPayScene() {
        return quickPayScene;
    }

    public void setQuickPayScene(String quickPayScene) {
        this.quickPayScene = quickPayScene;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public PromotionTips getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(PromotionTips promotionTips) {
        this.promotionTips = promotionTips;
    }

    /**
     * Strings and nested parcelables interleave in the constructor's order, so swapping two lines
     * here shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quickAuthId);
        dest.writeString(quickAuthType);
        // A null smsInfo writes a null marker instead of failing, and the reader returns null for
        // it.
        dest.writeParcelable(smsInfo, flags);
        dest.writeString(payOrderId);
        dest.writeString(smsType);
        dest.writeString(quickPayScene);
        dest.writeString(msgCount);
        dest.writeString(finalPayAmount);
        dest.writeParcelable(promotionTips, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild a CashierSendSms from a parcel, for instance
     * an Intent extra.
     */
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
