/*
 * Holds one card activity's texts and promotion data and parcels them, so the list of activities
 * can be passed between screens. writeToParcel and the Parcel constructor handle the nine fields
 * in one fixed order, with strings and lists mixed and the flag last as an int. A field added on
 * one side and not the other shifts every later read.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * One bank-card activity of the add-card screen: bank, labels, promotion tip and details, the abandon-dialog texts (stayLabel: title, content, activity text), and the error tip of a card number query.
 */
public class CardActivityInfo implements Parcelable {
    private String bankName;
    private String bankIconUrl;
    private String bankLable;
    private String payReturnLable;
    private String promotionTips;
    /**
     * Each element is rebuilt through PromotionDetails.CREATOR, so that type must be Parcelable
     * and have a CREATOR.
     */
    private ArrayList<PromotionDetails> promotionDetails;
    /**
     * Parcelled with writeStringList and rebuilt as a new ArrayList in the same order, so a reader
     * that takes entries by position finds them at the same positions.
     */
    private ArrayList<String> stayLabel;
    private String errorTips;
    /**
     * False unless set; parcelled as an int of 1 or 0.
     */
    private boolean otherBank;

    /**
     * Empty constructor for code that fills the bean through its setters.
     */
    public CardActivityInfo() {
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

    public String getBankLable() {
        return bankLable;
    }

    public void setBankLable(String bankLable) {
        this.bankLable = bankLable;
    }

    public String getPayReturnLable() {
        return payReturnLable;
    }

    public void setPayReturnLable(String payReturnLable) {
        this.payReturnLable = payReturnLable;
    }

    public String getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(String promotionTips) {
        this.promotionTips = promotionTips;
    }

    public ArrayList<PromotionDetails> getPromotionDetails() {
        return promotionDetails;
    }

    public void setPromotionDetails(ArrayList<PromotionDetails> promotionDetails) {
        this.promotionDetails = promotionDetails;
    }

    public ArrayList<String> getStayLabel() {
        return stayLabel;
    }

    public void setStayLabel(ArrayList<String> stayLabel) {
        this.stayLabel = stayLabel;
    }

    public String getErrorTips() {
        return errorTips;
    }

    public void setErrorTips(String errorTips) {
        this.errorTips = errorTips;
    }

    public boolean isOtherBank() {
        return otherBank;
    }

    public void setOtherBank(boolean otherBank) {
        this.otherBank = otherBank;
    }

    protected CardActivityInfo(Parcel in) {
        bankName = in.readString();
        bankIconUrl = in.readString();
        bankLable = in.readString();
        payReturnLable = in.readString();
        promotionTips = in.readString();
        // A null list stays null: writeTypedList writes a negative count for it, and
        // createTypedArrayList returns null when it reads one.
        promotionDetails = in.createTypedArrayList(PromotionDetails.CREATOR);
        stayLabel = in.createStringArrayList();
        errorTips = in.readString();
        // Only exactly 1 reads as true, which matches the 1 or 0 that writeToParcel writes.
        otherBank = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(bankIconUrl);
        dest.writeString(bankLable);
        dest.writeString(payReturnLable);
        dest.writeString(promotionTips);
        dest.writeTypedList(promotionDetails);
        dest.writeStringList(stayLabel);
        dest.writeString(errorTips);
        dest.writeInt(otherBank ? 1 : 0);
    }

    /**
     * Lets the add-card stamp rebuild its list of activities with createTypedArrayList.
     */
    public static final Parcelable.Creator<CardActivityInfo> CREATOR = new Parcelable.Creator<CardActivityInfo>() {
        @Override
        public CardActivityInfo createFromParcel(Parcel source) {
            return new CardActivityInfo(source);
        }

        @Override
        public CardActivityInfo[] newArray(int size) {
            return new CardActivityInfo[size];
        }
    };
}
