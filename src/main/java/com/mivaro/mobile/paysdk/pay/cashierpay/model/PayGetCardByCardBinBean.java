/*
 * Bundles a card number length kept as text, a nested CardActivityInfo and an error text, and
 * parcels them in that order. The nested card is written as a self-describing Parcelable, so it
 * can be null or rebuilt through its own CREATOR.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The card that a card number's bin names: the number's length, the card and an error text.
 */
public class PayGetCardByCardBinBean implements Parcelable {
    private String cardNoLength;
    private CardActivityInfo cardInfo;
    private String errorTips;

    public PayGetCardByCardBinBean() {
    }

    protected PayGetCardByCardBinBean(Parcel in) {
        cardNoLength = in.readString();
        // readParcelable needs a class loader that can see CardActivityInfo to resolve the class
        // name that writeParcelable stored. A null cardInfo comes back as null.
        cardInfo = in.readParcelable(CardActivityInfo.class.getClassLoader());
        errorTips = in.readString();
    }

    public String getCardNoLength() {
        return cardNoLength;
    }

    public void setCardNoLength(String cardNoLength) {
        this.cardNoLength = cardNoLength;
    }

    public CardActivityInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardActivityInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public String getErrorTips() {
        return errorTips;
    }

    public void setErrorTips(String errorTips) {
        this.errorTips = errorTips;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNoLength);
        // Passing flags on lets the nested object apply the same write options as its parent.
        dest.writeParcelable(cardInfo, flags);
        dest.writeString(errorTips);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayGetCardByCardBinBean> CREATOR = new Creator<PayGetCardByCardBinBean>() {
        @Override
        public PayGetCardByCardBinBean createFromParcel(Parcel in) {
            return new PayGetCardByCardBinBean(in);
        }

        @Override
        public PayGetCardByCardBinBean[] newArray(int size) {
            return new PayGetCardByCardBinBean[size];
        }
    };
}
