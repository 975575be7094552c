/*
 * Carries one gift's data as seven String fields and lets Android pass it between components
 * through Parcel. writeToParcel writes the fields and CREATOR.createFromParcel reads them back in
 * one fixed order; a Parcel is read by position, so both lists must keep the same order.
 */
package com.mivaro.mobile.psc.commodity.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类说明：GiftInfo
 */

public class GiftInfo implements Parcelable {
    private String giftId;// 礼品ID
    private String giftName;// 礼品名称
    private String giftNumberOnetime; // 一次允许购买数量
    private String giftPrice;// 礼品金额
    private String giftProductType;// 礼品类型
    private String invEnough;// 是否有货
    private String remainGiftNumber;// 剩余赠品数量

    private static final long serialVersionUID = 133332L;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftNumberOnetime() {
        return giftNumberOnetime;
    }

    public void setGiftNumberOnetime(String giftNumberOnetime) {
        this.giftNumberOnetime = giftNumberOnetime;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftProductType() {
        return giftProductType;
    }

    public void setGiftProductType(String giftProductType) {
        this.giftProductType = giftProductType;
    }

    public String getInvEnough() {
        return invEnough;
    }

    public void setInvEnough(String invEnough) {
        this.invEnough = invEnough;
    }

    public String getRemainGiftNumber() {
        return remainGiftNumber;
    }

    public void setRemainGiftNumber(String remainGiftNumber) {
        this.remainGiftNumber = remainGiftNumber;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened gift holds no file descriptors, which matches
        // the String-only contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written order is id, name, per-time quantity, price, type, stock flag, remaining count;
        // a new field must be added at the same position here and in createFromParcel. The flags
        // argument is ignored.
        parcel.writeString(giftId);
        parcel.writeString(giftName);
        parcel.writeString(giftNumberOnetime);
        parcel.writeString(giftPrice);
        parcel.writeString(giftProductType);
        parcel.writeString(invEnough);
        parcel.writeString(remainGiftNumber);
    }

    public static final Creator<GiftInfo> CREATOR = new Creator<GiftInfo>() {
        @Override
        public GiftInfo createFromParcel(Parcel parcel) {
            // Builds the gift with the no-argument constructor and sets the private fields
            // directly, which the anonymous class may do because it is nested inside GiftInfo.
            GiftInfo giftInfo = new GiftInfo();
            giftInfo.giftId = parcel.readString();
            giftInfo.giftName = parcel.readString();
            giftInfo.giftNumberOnetime = parcel.readString();
            giftInfo.giftPrice = parcel.readString();
            giftInfo.giftProductType = parcel.readString();
            giftInfo.invEnough = parcel.readString();
            giftInfo.remainGiftNumber = parcel.readString();
            return giftInfo;
        }

        @Override
        public GiftInfo[] newArray(int i) {
            // A negative size yields null rather than an exception; a size of 3 yields an array of
            // three null slots.
            return i < 0 ? null : new GiftInfo[i];
        }
    };
}
