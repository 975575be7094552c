/*
 * Describes one cashier pay channel as a large mutable bean that can cross Android component
 * boundaries through a Parcel and be sorted by usability. The Parcel constructor and writeToParcel
 * handle four nested Parcelables, twenty-six strings, one int and six booleans in a single fixed
 * sequence, so a field added to one method must be added to the other at the same place. compareTo
 * looks only at isUsable and ignores every other field. Amounts, limits, rates and installment
 * values are held as strings and are never parsed here.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pay channel (balance, bank card, credit pay, ...) of the cashier, with its limits, promotion and
 * installment state.
 */
public class PayChannelInfoBean implements Parcelable, Comparable<PayChannelInfoBean> {
    /**
     * promotion and rxfPromotion share the Promotion type, so only their positions in the Parcel
     * tell them apart when they are read back.
     */
    private Promotion promotion;
    private Promotion rxfPromotion;
    /**
     * Any nested object may be null; writeParcelable records the null and readParcelable returns
     * null for it.
     */
    private QpayStamp qpayStamp;
    private PayJointProtocalBean protocolInfo;
    /**
     * Codes and indexes are kept as text; nothing here parses or checks them, and payChannelIdx is
     * a string, not an int.
     */
    private String name;
    private String payTypeCode;
    private String rcsCode;
    private String providerCode;
    private String payChannelCode;
    private String payChannelIdx;
    /**
     * Money values stay as strings, so this class does no rounding or currency arithmetic; callers
     * that compare amounts must parse them first.
     */
    private String finalPayAmount;
    private String rxfPayMoney;
    private String rxfTag;
    private String authCode;
    private String rate;
    /**
     * installments is a string, while canInstallment and the two support flags are separate
     * booleans; this class does not keep them consistent with one another.
     */
    private String installments;
    private String installmentsName;
    private String highlightTips;
    private String bofNoUseReason;
    private String bofNoUseButton;
    private String payModeRedPointFlag;
    private String bankNotice;
    private String balance;
    private String consumeAmount;
    private String tips;
    /**
     * Limits are text; nothing here checks an amount against dayLimit or singleLimit.
     */
    private String dayLimit;
    private String singleLimit;
    private String protocolUrl;
    private String personalLoanProtocol;
    private String autoRepayStatus;
    /**
     * The only int field; it starts at 0 and is parcelled with writeInt between the last string
     * and the first boolean.
     */
    private int creditPayCouponNums;
    /**
     * Only isUsable drives compareTo; isChecked, showFlag and the other flags play no part in
     * ordering.
     */
    private boolean isUsable;
    /**
     * A plain per-bean flag; this class does not stop more than one channel in a list from being
     * checked.
     */
    private boolean isChecked;
    private boolean showFlag;
    private boolean canInstallment;
    private boolean supportInstallments;
    private boolean supportQuickPayInstallment;

    public PayChannelInfoBean() {
    }

    /**
     * Reads in writeToParcel's order: nested objects first, then strings, then the int, then the
     * booleans. Each nested read passes its own class's loader so that the class can be resolved
     * while unparcelling.
     */
    protected PayChannelInfoBean(Parcel in) {
        promotion = in.readParcelable(Promotion.class.getClassLoader());
        // Uses the Promotion loader again because rxfPromotion is also a Promotion.
        rxfPromotion = in.readParcelable(Promotion.class.getClassLoader());
        qpayStamp = in.readParcelable(QpayStamp.class.getClassLoader());
        protocolInfo = in.readParcelable(PayJointProtocalBean.class.getClassLoader());
        name = in.readString();
        payTypeCode = in.readString();
        rcsCode = in.readString();
        providerCode = in.readString();
        payChannelCode = in.readString();
        payChannelIdx = in.readString();
        finalPayAmount = in.readString();
        rxfPayMoney = in.readString();
        rxfTag = in.readString();
        authCode = in.readString();
        rate = in.readString();
        installments = in.readString();
        installmentsName = in.readString();
        highlightTips = in.readString();
        bofNoUseReason = in.readString();
        bofNoUseButton = in.readString();
        payModeRedPointFlag = in.readString();
        bankNotice = in.readString();
        balance = in.readString();
        consumeAmount = in.readString();
        tips = in.readString();
        dayLimit = in.readString();
        singleLimit = in.readString();
        protocolUrl = in.readString();
        personalLoanProtocol = in.readString();
        autoRepayStatus = in.readString();
        // The int lies between the strings and the booleans; moving its read without moving its
        // write would misread every later value.
        creditPayCouponNums = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isUsable = in.readByte() != 0;
        isChecked = in.readByte() != 0;
        showFlag = in.readByte() != 0;
        canInstallment = in.readByte() != 0;
        supportInstallments = in.readByte() != 0;
        supportQuickPayInstallment = in.readByte() != 0;
    }

    /**
     * Getters return the stored references directly, so a nested object taken from here and then
     * changed is changed in this bean as well.
     */
    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public Promotion getRxfPromotion() {
        return rxfPromotion;
    }

    public void setRxfPromotion(Promotion rxfPromotion) {
        this.rxfPromotion = rxfPromotion;
    }

    public QpayStamp getQpayStamp() {
        return qpayStamp;
    }

    public void setQpayStamp(QpayStamp qpayStamp) {
        this.qpayStamp = qpayStamp;
    }

    public PayJointProtocalBean getProtocolInfo() {
        return protocolInfo;
    }

    public void setProtocolInfo(PayJointProtocalBean protocolInfo) {
        this.protocolInfo = protocolInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public String getPayChannelIdx() {
        return payChannelIdx;
    }

    public void setPayChannelIdx(String payChannelIdx) {
        this.payChannelIdx = payChannelIdx;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getRxfPayMoney() {
        return rxfPayMoney;
    }

    public void setRxfPayMoney(String rxfPayMoney) {
        this.rxfPayMoney = rxfPayMoney;
    }

    public String getRxfTag() {
        return rxfTag;
    }

    public void setRxfTag(String rxfTag) {
        this.rxfTag = rxfTag;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getInstallments() {
        return installments;
    }

    public void setInstallments(String installments) {
        this.installments = installments;
    }

    public String getInstallmentsName() {
        return installmentsName;
    }

    public void setInstallmentsName(String installmentsName) {
        this.installmentsName = installmentsName;
    }

    public String getHighlightTips() {
        return highlightTips;
    }

    public void setHighlightTips(String highlightTips) {
        this.highlightTips = highlightTips;
    }

    public String getBofNoUseReason() {
        return bofNoUseReason;
    }

    public void setBofNoUseReason(String bofNoUseReason) {
        this.bofNoUseReason = bofNoUseReason;
    }

    public String getBofNoUseButton() {
        return bofNoUseButton;
    }

    public void setBofNoUseButton(String bofNoUseButton) {
        this.bofNoUseButton = bofNoUseButton;
    }

    public String getPayModeRedPointFlag() {
        return payModeRedPointFlag;
    }

    public void setPayModeRedPointFlag(String payModeRedPointFlag) {
        this.payModeRedPointFlag = payModeRedPointFlag;
    }

    public String getBankNotice() {
        return bankNotice;
    }

    public void setBankNotice(String bankNotice) {
        this.bankNotice = bankNotice;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(String consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public String getPersonalLoanProtocol() {
        return personalLoanProtocol;
    }

    public void setPersonalLoanProtocol(String personalLoanProtocol) {
        this.personalLoanProtocol = personalLoanProtocol;
    }

    public String getAutoRepayStatus() {
        return autoRepayStatus;
    }

    public void setAutoRepayStatus(String autoRepayStatus) {
        this.autoRepayStatus = autoRepayStatus;
    }

    public int getCreditPayCouponNums() {
        return creditPayCouponNums;
    }

    public void setCreditPayCouponNums(int creditPayCouponNums) {
        this.creditPayCouponNums = creditPayCouponNums;
    }

    public boolean isIsUsable() {
        return isUsable;
    }

    /**
     * Changing this after a list has been sorted does not reorder the list; it has to be sorted
     * again for the new value to count.
     */
    public void setIsUsable(boolean isUsable) {
        this.isUsable = isUsable;
    }

    public boolean isIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public boolean isCanInstallment() {
        return canInstallment;
    }

    public void setCanInstallment(boolean canInstallment) {
        this.canInstallment = canInstallment;
    }

    public boolean isSupportInstallments() {
        return supportInstallments;
    }

    public void setSupportInstallments(boolean supportInstallments) {
        this.supportInstallments = supportInstallments;
    }

    public boolean isSupportQuickPayInstallment() {
        return supportQuickPayInstallment;
    }

    public void setSupportQuickPayInstallment(boolean supportQuickPayInstallment) {
        this.supportQuickPayInstallment = supportQuickPayInstallment;
    }

    /** Usable channels come before unusable ones; the sort is stable, so the server's order stays within each. */
    @Override
    public int compareTo(PayChannelInfoBean other) {
        // Boolean.compare puts false before true, so negating isUsable puts usable channels first.
        // Usable against unusable gives compare(false, true) = -1, the reverse gives 1, and two
        // usable or two unusable channels give 0. A null other throws NullPointerException.
        return Boolean.compare(!isUsable, !other.isUsable);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags on gives nested Parcelables the same write flags as this bean;
        // writeParcelable also writes each object's class name so that readParcelable can rebuild
        // it.
        dest.writeParcelable(promotion, flags);
        dest.writeParcelable(rxfPromotion, flags);
        dest.writeParcelable(qpayStamp, flags);
        dest.writeParcelable(protocolInfo, flags);
        // Strings follow in the same sequence the constructor reads them; a null string is written
        // as null and read back as null.
        dest.writeString(name);
        dest.writeString(payTypeCode);
        dest.writeString(rcsCode);
        dest.writeString(providerCode);
        dest.writeString(payChannelCode);
        dest.writeString(payChannelIdx);
        dest.writeString(finalPayAmount);
        dest.writeString(rxfPayMoney);
        dest.writeString(rxfTag);
        dest.writeString(authCode);
        dest.writeString(rate);
        dest.writeString(installments);
        dest.writeString(installmentsName);
        dest.writeString(highlightTips);
        dest.writeString(bofNoUseReason);
        dest.writeString(bofNoUseButton);
        dest.writeString(payModeRedPointFlag);
        dest.writeString(bankNotice);
        dest.writeString(balance);
        dest.writeString(consumeAmount);
        dest.writeString(tips);
        dest.writeString(dayLimit);
        dest.writeString(singleLimit);
        dest.writeString(protocolUrl);
        dest.writeString(personalLoanProtocol);
        dest.writeString(autoRepayStatus);
        // Written after all the strings and before the six flag bytes, matching the read side.
        dest.writeInt(creditPayCouponNums);
        // Each boolean becomes one byte, 1 or 0, which readByte reads back.
        dest.writeByte((byte) (isUsable ? 1 : 0));
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (showFlag ? 1 : 0));
        dest.writeByte((byte) (canInstallment ? 1 : 0));
        dest.writeByte((byte) (supportInstallments ? 1 : 0));
        dest.writeByte((byte) (supportQuickPayInstallment ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Reports no special contents, such as file descriptors, for this object.
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild channels from a Parcel, and newArray
     * backs typed array reads of them.
     */
    public static final Creator<PayChannelInfoBean> CREATOR = new Creator<PayChannelInfoBean>() {
        @Override
        public PayChannelInfoBean createFromParcel(Parcel in) {
            return new PayChannelInfoBean(in);
        }

        @Override
        public PayChannelInfoBean[] newArray(int size) {
            return new PayChannelInfoBean[size];
        }
    };
}
