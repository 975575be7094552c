/*
 * Gathers a real-name coupon, a promotion list, a statement and a list of title rows, and flattens
 * them into a Parcel in that order. The single nested object goes through writeParcelable and
 * readParcelable. Each list is written with writeTypedList and rebuilt with its element type's
 * CREATOR, and the statement string sits between the two lists. The constructor must mirror
 * writeToParcel exactly, because a typed list read at the wrong position would take a string or an
 * object's bytes as its element count.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A recommended pay's promotions: the real-name coupon, the promotions, the statement and the titles.
 */
public class PayModesPromotionDetail implements Parcelable {
    private RealAuthActivityInfo realAuthActivityInfo;
    private ArrayList<PayModesPDPPromotion> promotionList;
    private String statement;
    private ArrayList<PayModesPDPOcpsBean> ocpsDetailTitleList;

    public PayModesPromotionDetail() {
    }

    /**
     * Each list that was null when written comes back as null, not as an empty list. A coupon that
     * was null when written also reads back as null.
     */
    protected PayModesPromotionDetail(Parcel in) {
        realAuthActivityInfo = in.readParcelable(RealAuthActivityInfo.class.getClassLoader());
        promotionList = in.createTypedArrayList(PayModesPDPPromotion.CREATOR);
        statement = in.readString();
        ocpsDetailTitleList = in.createTypedArrayList(PayModesPDPOcpsBean.CREATOR);
    }

    public RealAuthActivityInfo getRealAuthActivityInfo() {
        return realAuthActivityInfo;
    }

    public void setRealAuthActivityInfo(RealAuthActivityInfo realAuthActivityInfo) {
        this.realAuthActivityInfo = realAuthActivityInfo;
    }

    public ArrayList<PayModesPDPPromotion> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(ArrayList<PayModesPDPPromotion> promotionList) {
        this.promotionList = promotionList;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public ArrayList<PayModesPDPOcpsBean> getOcpsDetailTitleList() {
        return ocpsDetailTitleList;
    }

    public void setOcpsDetailTitleList(ArrayList<PayModesPDPOcpsBean> ocpsDetailTitleList) {
        this.ocpsDetailTitleList = ocpsDetailTitleList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the coupon's class name before its fields, which lets
        // readParcelable choose the right class, RealAuthActivityInfo, when rebuilding it.
        dest.writeParcelable(realAuthActivityInfo, flags);
        dest.writeTypedList(promotionList);
        dest.writeString(statement);
        dest.writeTypedList(ocpsDetailTitleList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PayModesPromotionDetail> CREATOR = new Creator<PayModesPromotionDetail>() {
        @Override
        public PayModesPromotionDetail createFromParcel(Parcel in) {
            return new PayModesPromotionDetail(in);
        }

        @Override
        public PayModesPromotionDetail[] newArray(int size) {
            return new PayModesPromotionDetail[size];
        }
    };
}
