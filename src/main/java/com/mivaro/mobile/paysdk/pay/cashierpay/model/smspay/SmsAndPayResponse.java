/*
 * Holds the many fields of an answer to a pay made with an SMS code and passes them through a
 * Parcel. The fields are fifteen strings, four flags and two nested objects, a PayLeadInfo and a
 * SingleClickPayNewLeadInfo. writeToParcel writes every field in declaration order, and the
 * protected constructor reads them back in that same order, so adding, removing or moving a field
 * means changing both methods in step. Flags travel as bytes, and nested objects go through
 * writeParcelable and are read back with their own class loaders. CREATOR lets the platform
 * rebuild an instance.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.smspay;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PayLeadInfo;

/**
 * The answer to paying with an SMS check code.
 */
public class SmsAndPayResponse implements Parcelable {
    private String paySuccessUrl;
    private String payOrderId;
    private String payFailGoPayType;
    private String payFailGoPayMsg;
    private String payFailGoPayButton;
    /**
     * Amounts in this class, this one and finalPayAmount, are kept as strings; nothing here parses
     * them as numbers or checks their format.
     */
    private String payFailGoPayAmount;
    private boolean needCvv2;
    private boolean needExpDate;
    private boolean switchPayModeNoPwd;
    private String switchPayModePrompt;
    private String payModeTips;
    private PayLeadInfo leadInfo;
    private boolean bindSmsSwitch;
    private String checkCvv2OrExpDateTips;
    private String jotPayTip;
    private String jotPayAgreement;
    /**
     * A second nested object, of a different type than leadInfo; each one's Parcel layout is set
     * by its own class's writeToParcel.
     */
    private SingleClickPayNewLeadInfo singleClickPayLeadInfo;
    private String uuid;
    private String finalPayAmount;
    /**
     * A string rather than a boolean, so unlike the four flags it travels with writeString and may
     * be null after a round trip.
     */
    private String needPayAgain;
    private String promotionFailTips;

    public SmsAndPayResponse() {
    }

    /**
     * Reads the 21 fields in the order writeToParcel writes them: six strings, three flag bytes,
     * two strings, the PayLeadInfo, one flag byte, three strings, the SingleClickPayNewLeadInfo,
     * then four strings.
     */
    protected SmsAndPayResponse(Parcel in) {
        paySuccessUrl = in.readString();
        payOrderId = in.readString();
        payFailGoPayType = in.readString();
        payFailGoPayMsg = in.readString();
        payFailGoPayButton = in.readString();
        payFailGoPayAmount = in.readString();
        // Each flag is a byte where 1 means true; reading any nonzero byte as true matches the 1
        // or 0 that writeToParcel writes. For example, a needCvv2 of true is written as 1 and read
        // back as true.
        needCvv2 = in.readByte() != 0;
        needExpDate = in.readByte() != 0;
        switchPayModeNoPwd = in.readByte() != 0;
        switchPayModePrompt = in.readString();
        payModeTips = in.readString();
        // Nested objects are rebuilt with their own class loaders; a null written by
        // writeParcelable reads back as null, so getLeadInfo and getSingleClickPayLeadInfo can
        // return null.
        leadInfo = in.readParcelable(PayLeadInfo.class.getClassLoader());
        // bindSmsSwitch sits after leadInfo in the Parcel, apart from the other three flags, so
        // its read must stay right here.
        bindSmsSwitch = in.readByte() != 0;
        checkCvv2OrExpDateTips = in.readString();
        jotPayTip = in.readString();
        jotPayAgreement = in.readString();
        singleClickPayLeadInfo = in.readParcelable(SingleClickPayNewLeadInfo.class.getClassLoader());
        uuid = in.readString();
        finalPayAmount = in.readString();
        needPayAgain = in.readString();
        promotionFailTips = in.readString();
    }

    public String getPaySuccessUrl() {
        return paySuccessUrl;
    }

    public void setPaySuccessUrl(String paySuccessUrl) {
        this.paySuccessUrl = paySuccessUrl;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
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

    public PayLeadInfo getLeadInfo() {
        return leadInfo;
    }

    public void setLeadInfo(PayLeadInfo leadInfo) {
        this.leadInfo = leadInfo;
    }

    public boolean isBindSmsSwitch() {
        return bindSmsSwitch;
    }

    public void setBindSmsSwitch(boolean bindSmsSwitch) {
        this.bindSmsSwitch = bindSmsSwitch;
    }

    public String getCheckCvv2OrExpDateTips() {
        return checkCvv2OrExpDateTips;
    }

    public void setCheckCvv2OrExpDateTips(String checkCvv2OrExpDateTips) {
        this.checkCvv2OrExpDateTips = checkCvv2OrExpDateTips;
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

    public SingleClickPayNewLeadInfo getSingleClickPayLeadInfo() {
        return singleClickPayLeadInfo;
    }

    public void setSingleClickPayLeadInfo(SingleClickPayNewLeadInfo singleClickPayLeadInfo) {
        this.singleClickPayLeadInfo = singleClickPayLeadInfo;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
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

    /**
     * Any change here must be copied to the Parcel constructor at the same position. A mismatch
     * shifts every later read, so a string may land in a flag's byte slot and the object comes
     * back with wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paySuccessUrl);
        dest.writeString(payOrderId);
        dest.writeString(payFailGoPayType);
        dest.writeString(payFailGoPayMsg);
        dest.writeString(payFailGoPayButton);
        dest.writeString(payFailGoPayAmount);
        dest.writeByte((byte) (needCvv2 ? 1 : 0));
        dest.writeByte((byte) (needExpDate ? 1 : 0));
        dest.writeByte((byte) (switchPayModeNoPwd ? 1 : 0));
        dest.writeString(switchPayModePrompt);
        dest.writeString(payModeTips);
        // Passes flags on so that the nested PayLeadInfo writes itself with the same Parcelable
        // flags as this object.
        dest.writeParcelable(leadInfo, flags);
        dest.writeByte((byte) (bindSmsSwitch ? 1 : 0));
        dest.writeString(checkCvv2OrExpDateTips);
        dest.writeString(jotPayTip);
        dest.writeString(jotPayAgreement);
        // Written after jotPayAgreement and before uuid, the same spot where the constructor reads
        // it back.
        dest.writeParcelable(singleClickPayLeadInfo, flags);
        dest.writeString(uuid);
        dest.writeString(finalPayAmount);
        dest.writeString(needPayAgain);
        dest.writeString(promotionFailTips);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SmsAndPayResponse> CREATOR = new Creator<SmsAndPayResponse>() {
        @Override
        public SmsAndPayResponse createFromParcel(Parcel in) {
            return new SmsAndPayResponse(in);
        }

        @Override
        public SmsAndPayResponse[] newArray(int size) {
            return new SmsAndPayResponse[size];
        }
    };
}
