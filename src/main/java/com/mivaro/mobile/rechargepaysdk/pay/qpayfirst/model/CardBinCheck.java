/*
 * Stores the answer to a card-number check as plain fields with getters and setters, and moves it
 * between screens as a Parcelable. writeToParcel and the Parcel constructor handle all twelve
 * fields in one fixed order: the boolean as a byte, the nested DealInfo as a Parcelable, the
 * BankSignInfo list as a typed list, and the rest as strings.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The answer to checking a card number: bank, card type, channel codes and the signing's elements.
 */
public class CardBinCheck implements Parcelable {
    private boolean isReadOnly;
    /**
     * A nested Parcelable; it may be null, which writeParcelable and readParcelable carry through.
     */
    private DealInfo dealInfo;
    private String bankName;
    private String cardTypeCn;
    private String bankIconUrl;
    private String bankPhoneLink;
    /**
     * The elements that signing asks for, one BankSignInfo each, written with writeTypedList and
     * read back with BankSignInfo.CREATOR.
     */
    private ArrayList<BankSignInfo> bankPropertyInfoList;
    private String payChannelCode;
    private String payTypeCode;
    private String providerCode;
    private String rcsCode;
    private String cardType;

    public CardBinCheck() {
    }

    /**
     * Reads in writeToParcel's order. A field added to one method must go in the same position in
     * the other, or every later value shifts.
     */
    protected CardBinCheck(Parcel in) {
        // Any nonzero byte reads back as true; writeToParcel writes 1 or 0.
        isReadOnly = in.readByte() != 0;
        // DealInfo's class loader is passed so the nested object can be rebuilt.
        dealInfo = in.readParcelable(DealInfo.class.getClassLoader());
        bankName = in.readString();
        cardTypeCn = in.readString();
        bankIconUrl = in.readString();
        bankPhoneLink = in.readString();
        bankPropertyInfoList = in.createTypedArrayList(BankSignInfo.CREATOR);
        payChannelCode = in.readString();
        payTypeCode = in.readString();
        providerCode = in.readString();
        rcsCode = in.readString();
        cardType = in.readString();
    }

    public boolean getIsReadOnly() {
        return isReadOnly;
    }

    public void setIsReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    public DealInfo getDealInfo() {
        return dealInfo;
    }

    public void setDealInfo(DealInfo dealInfo) {
        this.dealInfo = dealInfo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardTypeCn() {
        return cardTypeCn;
    }

    public void setCardTypeCn(String cardTypeCn) {
        this.cardTypeCn = cardTypeCn;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public String getBankPhoneLink() {
        return bankPhoneLink;
    }

    public void setBankPhoneLink(String bankPhoneLink) {
        this.bankPhoneLink = bankPhoneLink;
    }

    public ArrayList<BankSignInfo> getBankPropertyInfoList() {
        return bankPropertyInfoList;
    }

    public void setBankPropertyInfoList(ArrayList<BankSignInfo> bankPropertyInfoList) {
        this.bankPropertyInfoList = bankPropertyInfoList;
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

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isReadOnly ? 1 : 0));
        dest.writeParcelable(dealInfo, flags);
        dest.writeString(bankName);
        dest.writeString(cardTypeCn);
        dest.writeString(bankIconUrl);
        dest.writeString(bankPhoneLink);
        // A null list is written so that createTypedArrayList reads it back as null.
        dest.writeTypedList(bankPropertyInfoList);
        dest.writeString(payChannelCode);
        dest.writeString(payTypeCode);
        dest.writeString(providerCode);
        dest.writeString(rcsCode);
        dest.writeString(cardType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only makes an empty
     * array of the given size.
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
