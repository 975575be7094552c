/*
 * Holds the result of checking a card number, with the card's bank, type, channel codes, signing
 * elements, protocols, installment options and promotion, and moves it between Android components
 * as a Parcelable. It has no logic beyond getters and setters; each value is kept exactly as set,
 * with the amount and several flags held as strings. The parcel constructor and writeToParcel
 * handle the 29 fields in one shared order, so a field added or moved must change both at the same
 * position, or every later field reads the wrong bytes.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;

import java.util.ArrayList;

/**
 * The answer to checking a card number: the bank and card type, the channel codes, the signing's
 * elements and protocols, installments and promotion.
 */
public class CardBinCheck implements Parcelable {
    /**
     * payChannelCode, payTypeCode, providerCode and rcsCode are opaque strings here; nothing in
     * this class checks or combines them.
     */
    private String payChannelCode;
    private String payTypeCode;
    private String providerCode;
    private String rcsCode;
    private boolean readOnly;
    private String bankCardTips;
    /**
     * Kept as a string as received; no parsing or rounding happens here, so a caller doing
     * arithmetic must parse it itself.
     */
    private String finalPayAmount;
    /**
     * Stored apart from the promotion field below; neither setter updates the other.
     */
    private boolean hasPromotion;
    /**
     * May be null as well as empty, and the parcel keeps the difference: writeTypedList writes -1
     * for null and createTypedArrayList turns that back into null.
     */
    private ArrayList<InstallmentItem> installmentInfos;
    private boolean supportQuickPayInstallment;
    private String cardType;
    private String cardTypeCn;
    private String bankName;
    private String bankIconUrl;
    private Promotion promotion;
    private String bankPhoneLink;
    private String disclaimer;
    /**
     * The elements the bank asks for when signing, each a BankSignInfo; null and empty lists come
     * back from a parcel as they were written, as with installmentInfos.
     */
    private ArrayList<BankSignInfo> bankPropertyInfoList;
    /**
     * dealInfo, singlePayDealInfo, entrustProtocolInfo and snbDealInfo share the DealInfo type and
     * are told apart only by their field; each may be null.
     */
    private DealInfo dealInfo;
    private DealInfo singlePayDealInfo;
    private DealInfo entrustProtocolInfo;
    /**
     * needSnbDeal and snbDealDefault are strings, not booleans; what their values mean is left to
     * the code that reads them.
     */
    private String needSnbDeal;
    private String snbDealDefault;
    private DealInfo snbDealInfo;
    private String signTypeFlag;
    private String guideSignDoc;
    private String increaseLimitDoc;
    private String activityNameTemp;
    private String activityDetailTemp;

    public CardBinCheck() {
    }

    /**
     * Called through CREATOR; reads each value in writeToParcel's order, using a byte for each
     * boolean, typed lists for the two lists and readParcelable for nested objects.
     */
    protected CardBinCheck(Parcel in) {
        payChannelCode = in.readString();
        payTypeCode = in.readString();
        providerCode = in.readString();
        rcsCode = in.readString();
        // Booleans travel as one byte, written as 1 or 0 and read as true for any non-zero byte,
        // so 1 gives true and 0 gives false.
        readOnly = in.readByte() != 0;
        bankCardTips = in.readString();
        finalPayAmount = in.readString();
        hasPromotion = in.readByte() != 0;
        // Rebuilds each element with InstallmentItem.CREATOR, or returns null when the writer had
        // a null list.
        installmentInfos = in.createTypedArrayList(InstallmentItem.CREATOR);
        supportQuickPayInstallment = in.readByte() != 0;
        cardType = in.readString();
        cardTypeCn = in.readString();
        bankName = in.readString();
        bankIconUrl = in.readString();
        // writeParcelable stores the class name first, so this reads back the class that was
        // written, found through Promotion's class loader, or null when null was written.
        promotion = in.readParcelable(Promotion.class.getClassLoader());
        bankPhoneLink = in.readString();
        disclaimer = in.readString();
        bankPropertyInfoList = in.createTypedArrayList(BankSignInfo.CREATOR);
        // The same DealInfo loader serves all four protocol fields; snbDealInfo is read later,
        // after needSnbDeal and snbDealDefault, because that is where it was written.
        dealInfo = in.readParcelable(DealInfo.class.getClassLoader());
        singlePayDealInfo = in.readParcelable(DealInfo.class.getClassLoader());
        entrustProtocolInfo = in.readParcelable(DealInfo.class.getClassLoader());
        needSnbDeal = in.readString();
        snbDealDefault = in.readString();
        snbDealInfo = in.readParcelable(DealInfo.class.getClassLoader());
        signTypeFlag = in.readString();
        guideSignDoc = in.readString();
        increaseLimitDoc = in.readString();
        activityNameTemp = in.readString();
        activityDetailTemp = in.readString();
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public String getBankCardTips() {
        return bankCardTips;
    }

    public void setBankCardTips(String bankCardTips) {
        this.bankCardTips = bankCardTips;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public boolean isHasPromotion() {
        return hasPromotion;
    }

    public void setHasPromotion(boolean hasPromotion) {
        this.hasPromotion = hasPromotion;
    }

    public ArrayList<InstallmentItem> getInstallmentInfos() {
        return installmentInfos;
    }

    public void setInstallmentInfos(ArrayList<InstallmentItem> installmentInfos) {
        this.installmentInfos = installmentInfos;
    }

    public boolean isSupportQuickPayInstallment() {
        return supportQuickPayInstallment;
    }

    public void setSupportQuickPayInstallment(boolean supportQuickPayInstallment) {
        this.supportQuickPayInstallment = supportQuickPayInstallment;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeCn() {
        return cardTypeCn;
    }

    public void setCardTypeCn(String cardTypeCn) {
        this.cardTypeCn = cardTypeCn;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public String getBankPhoneLink() {
        return bankPhoneLink;
    }

    public void setBankPhoneLink(String bankPhoneLink) {
        this.bankPhoneLink = bankPhoneLink;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public ArrayList<BankSignInfo> getBankPropertyInfoList() {
        return bankPropertyInfoList;
    }

    public void setBankPropertyInfoList(ArrayList<BankSignInfo> bankPropertyInfoList) {
        this.bankPropertyInfoList = bankPropertyInfoList;
    }

    public DealInfo getDealInfo() {
        return dealInfo;
    }

    public void setDealInfo(DealInfo dealInfo) {
        this.dealInfo = dealInfo;
    }

    public DealInfo getSinglePayDealInfo() {
        return singlePayDealInfo;
    }

    public void setSinglePayDealInfo(DealInfo singlePayDealInfo) {
        this.singlePayDealInfo = singlePayDealInfo;
    }

    public DealInfo getEntrustProtocolInfo() {
        return entrustProtocolInfo;
    }

    public void setEntrustProtocolInfo(DealInfo entrustProtocolInfo) {
        this.entrustProtocolInfo = entrustProtocolInfo;
    }

    public String getNeedSnbDeal() {
        return needSnbDeal;
    }

    public void setNeedSnbDeal(String needSnbDeal) {
        this.needSnbDeal = needSnbDeal;
    }

    public String getSnbDealDefault() {
        return snbDealDefault;
    }

    public void setSnbDealDefault(String snbDealDefault) {
        this.snbDealDefault = snbDealDefault;
    }

    public DealInfo getSnbDealInfo() {
        return snbDealInfo;
    }

    public void setSnbDealInfo(DealInfo snbDealInfo) {
        this.snbDealInfo = snbDealInfo;
    }

    public String getSignTypeFlag() {
        return signTypeFlag;
    }

    public void setSignTypeFlag(String signTypeFlag) {
        this.signTypeFlag = signTypeFlag;
    }

    public String getGuideSignDoc() {
        return guideSignDoc;
    }

    public void setGuideSignDoc(String guideSignDoc) {
        this.guideSignDoc = guideSignDoc;
    }

    public String getIncreaseLimitDoc() {
        return increaseLimitDoc;
    }

    public void setIncreaseLimitDoc(String increaseLimitDoc) {
        this.increaseLimitDoc = increaseLimitDoc;
    }

    public String getActivityNameTemp() {
        return activityNameTemp;
    }

    public void setActivityNameTemp(String activityNameTemp) {
        this.activityNameTemp = activityNameTemp;
    }

    public String getActivityDetailTemp() {
        return activityDetailTemp;
    }

    public void setActivityDetailTemp(String activityDetailTemp) {
        this.activityDetailTemp = activityDetailTemp;
    }

    /**
     * Writes the fields in the constructor's read order; flags is handed on unchanged to each
     * nested parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payChannelCode);
        dest.writeString(payTypeCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
        // Each boolean becomes a single byte, 1 for true and 0 for false, matching the != 0 read
        // in the constructor.
        dest.writeByte((byte) (readOnly ? 1 : 0));
        dest.writeString(bankCardTips);
        dest.writeString(finalPayAmount);
        dest.writeByte((byte) (hasPromotion ? 1 : 0));
        // A null list writes a count of -1, which the reader turns back into null; otherwise the
        // count is followed by each item.
        dest.writeTypedList(installmentInfos);
        dest.writeByte((byte) (supportQuickPayInstallment ? 1 : 0));
        dest.writeString(cardType);
        dest.writeString(cardTypeCn);
        dest.writeString(bankName);
        dest.writeString(bankIconUrl);
        // Writes a null marker when promotion is null, which readParcelable returns as null.
        dest.writeParcelable(promotion, flags);
        dest.writeString(bankPhoneLink);
        dest.writeString(disclaimer);
        dest.writeTypedList(bankPropertyInfoList);
        dest.writeParcelable(dealInfo, flags);
        dest.writeParcelable(singlePayDealInfo, flags);
        dest.writeParcelable(entrustProtocolInfo, flags);
        dest.writeString(needSnbDeal);
        dest.writeString(snbDealDefault);
        dest.writeParcelable(snbDealInfo, flags);
        dest.writeString(signTypeFlag);
        dest.writeString(guideSignDoc);
        dest.writeString(increaseLimitDoc);
        dest.writeString(activityNameTemp);
        dest.writeString(activityDetailTemp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild a CardBinCheck, for example from an
     * Intent extra; newArray only allocates an empty array of the given size.
     */
    public static final Creator<CardBinCheck> CREATOR = new Creator<CardBinCheck>() {
        @Override
        public CardBinCheck createFromParcel(Parcel in) {
            return new CardBinCheck(in);
        }

        @Override
        public CardBinCheck[] newArray(int size) {
            return new CardBinCheck[size];
        }
    };
}
