/*
 * Combines a PromotionName, a PayDiscountTip from the addcard package and a list of
 * PromotionTipsDetail into the block that Promotion nests as its promotionTips. Parcelling chains
 * down the tree. writeToParcel hands each nested object to its own write logic, and the
 * constructor rebuilds them in the same order through their class loaders and
 * PromotionTipsDetail.CREATOR.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.addcard.PayDiscountTip;

import java.util.ArrayList;

/**
 * The promotion text that a card shows: name, discount and the details' list.
 */
public class PromotionTips implements Parcelable {
    private PromotionName promotionName;
    private PayDiscountTip discountTips;
    private ArrayList<PromotionTipsDetail> promotionDetails;

    public PromotionTips() {
    }

    protected PromotionTips(Parcel in) {
        promotionName = in.readParcelable(PromotionName.class.getClassLoader());
        // PayDiscountTip lives in another package, so its own class loader is passed to find the
        // class named in the Parcel.
        discountTips = in.readParcelable(PayDiscountTip.class.getClassLoader());
        // Elements are rebuilt with PromotionTipsDetail.CREATOR, with no class name per item. A
        // null list written by writeTypedList reads back as null.
        promotionDetails = in.createTypedArrayList(PromotionTipsDetail.CREATOR);
    }

    public PromotionName getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(PromotionName promotionName) {
        this.promotionName = promotionName;
    }

    public PayDiscountTip getDiscountTips() {
        return discountTips;
    }

    public void setDiscountTips(PayDiscountTip discountTips) {
        this.discountTips = discountTips;
    }

    public ArrayList<PromotionTipsDetail> getPromotionDetails() {
        return promotionDetails;
    }

    public void setPromotionDetails(ArrayList<PromotionTipsDetail> promotionDetails) {
        this.promotionDetails = promotionDetails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(promotionName, flags);
        dest.writeParcelable(discountTips, flags);
        // Must stay last, after the two single objects, to match the constructor's reads.
        dest.writeTypedList(promotionDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromotionTips> CREATOR = new Creator<PromotionTips>() {
        @Override
        public PromotionTips createFromParcel(Parcel in) {
            return new PromotionTips(in);
        }

        @Override
        public PromotionTips[] newArray(int size) {
            return new PromotionTips[size];
        }
    };
}
