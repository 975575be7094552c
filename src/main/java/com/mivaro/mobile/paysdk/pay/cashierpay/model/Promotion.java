/*
 * Gathers the promotion data for a payment option into one Parcelable: coupon lists, an interest
 * discount, combined-pay entries, sales and coupon info, random sales, display tips and a
 * random-sales flag. Parcelling is recursive. Lists go through writeTypedList and
 * createTypedArrayList with each element's CREATOR, single objects go through writeParcelable and
 * readParcelable with their class loaders, and the flag is written as one byte. The constructor
 * and writeToParcel must walk the eight fields in the same order, because a Parcel keeps only
 * positions.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.NewEppSalseInfo;

import java.util.ArrayList;

/**
 * The promotions of a pay channel or installment: coupons, interest discount, combined pays, the pay's
 * own sales and coupons and the random discounts.
 */
public class Promotion implements Parcelable {
    /**
     * After parcelling, a null list and an empty list stay different. Null writes a count of -1
     * and reads back as null, while an empty list reads back as an empty ArrayList.
     */
    private ArrayList<CoupondsSalse> couponInfos;
    private PayDisCount interestDiscount;
    private ArrayList<EppCombPayInfo> eppCombPayInfo;
    private NewEppSalseInfo eppSalesInfoV2;
    private EppCouponsInfo eppCouponsInfo;
    private ChannelRandomSales channelRandomSales;
    private PromotionTips promotionTips;
    private boolean hasOrderRandomSales;

    public Promotion() {
    }

    protected Promotion(Parcel in) {
        // createTypedArrayList builds each element with CoupondsSalse.CREATOR and reads no
        // per-item class name. Every element comes back as CoupondsSalse.
        couponInfos = in.createTypedArrayList(CoupondsSalse.CREATOR);
        interestDiscount = in.readParcelable(PayDisCount.class.getClassLoader());
        eppCombPayInfo = in.createTypedArrayList(EppCombPayInfo.CREATOR);
        eppSalesInfoV2 = in.readParcelable(NewEppSalseInfo.class.getClassLoader());
        eppCouponsInfo = in.readParcelable(EppCouponsInfo.class.getClassLoader());
        channelRandomSales = in.readParcelable(ChannelRandomSales.class.getClassLoader());
        promotionTips = in.readParcelable(PromotionTips.class.getClassLoader());
        // Any non-zero byte counts as true, and writeToParcel writes only 0 or 1.
        hasOrderRandomSales = in.readByte() != 0;
    }

    public ArrayList<CoupondsSalse> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(ArrayList<CoupondsSalse> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public PayDisCount getInterestDiscount() {
        return interestDiscount;
    }

    public void setInterestDiscount(PayDisCount interestDiscount) {
        this.interestDiscount = interestDiscount;
    }

    public ArrayList<EppCombPayInfo> getEppCombPayInfo() {
        return eppCombPayInfo;
    }

    public void setEppCombPayInfo(ArrayList<EppCombPayInfo> eppCombPayInfo) {
        this.eppCombPayInfo = eppCombPayInfo;
    }

    public NewEppSalseInfo getEppSalesInfoV2() {
        return eppSalesInfoV2;
    }

    public void setEppSalesInfoV2(NewEppSalseInfo eppSalesInfoV2) {
        this.eppSalesInfoV2 = eppSalesInfoV2;
    }

    public EppCouponsInfo getEppCouponsInfo() {
        return eppCouponsInfo;
    }

    public void setEppCouponsInfo(EppCouponsInfo eppCouponsInfo) {
        this.eppCouponsInfo = eppCouponsInfo;
    }

    public ChannelRandomSales getChannelRandomSales() {
        return channelRandomSales;
    }

    public void setChannelRandomSales(ChannelRandomSales channelRandomSales) {
        this.channelRandomSales = channelRandomSales;
    }

    public PromotionTips getPromotionTips() {
        return promotionTips;
    }

    public void setPromotionTips(PromotionTips promotionTips) {
        this.promotionTips = promotionTips;
    }

    public boolean isHasOrderRandomSales() {
        return hasOrderRandomSales;
    }

    public void setHasOrderRandomSales(boolean hasOrderRandomSales) {
        this.hasOrderRandomSales = hasOrderRandomSales;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(couponInfos);
        // Each single object is written with its class name first, so readParcelable can find the
        // matching CREATOR. A null field is written as a null name and reads back as null.
        dest.writeParcelable(interestDiscount, flags);
        dest.writeTypedList(eppCombPayInfo);
        dest.writeParcelable(eppSalesInfoV2, flags);
        dest.writeParcelable(eppCouponsInfo, flags);
        dest.writeParcelable(channelRandomSales, flags);
        dest.writeParcelable(promotionTips, flags);
        // The flag is stored as byte 1 for true and 0 for false. It is the last value in the
        // Parcel, matching the last read in the constructor.
        dest.writeByte((byte) (hasOrderRandomSales ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };
}
