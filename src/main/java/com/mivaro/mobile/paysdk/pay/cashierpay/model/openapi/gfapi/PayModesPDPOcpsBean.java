/*
 * Holds two tip texts and an icon URL for one title row and moves them through a Parcel as three
 * strings, read back in the order they are written: tips one, tips two, then the icon URL.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A title row of the recommended pay.
 */
public class PayModesPDPOcpsBean implements Parcelable {
    private String ocpsDetailTitleTipsOne;
    private String ocpsDetailTitleTipsTwo;
    private String ocpsDetailTitleIconUrl;

    public PayModesPDPOcpsBean() {
    }

    /**
     * All three reads are strings, so swapping two of them here or in writeToParcel would raise no
     * error but would quietly exchange their values. A string written as null reads back as null,
     * so any getter may return null.
     */
    protected PayModesPDPOcpsBean(Parcel in) {
        ocpsDetailTitleTipsOne = in.readString();
        ocpsDetailTitleTipsTwo = in.readString();
        ocpsDetailTitleIconUrl = in.readString();
    }

    public String getOcpsDetailTitleTipsOne() {
        return ocpsDetailTitleTipsOne;
    }

    public void setOcpsDetailTitleTipsOne(String ocpsDetailTitleTipsOne) {
        this.ocpsDetailTitleTipsOne = ocpsDetailTitleTipsOne;
    }

    public String getOcpsDetailTitleTipsTwo() {
        return ocpsDetailTitleTipsTwo;
    }

    public void setOcpsDetailTitleTipsTwo(String ocpsDetailTitleTipsTwo) {
        this.ocpsDetailTitleTipsTwo = ocpsDetailTitleTipsTwo;
    }

    public String getOcpsDetailTitleIconUrl() {
        return ocpsDetailTitleIconUrl;
    }

    public void setOcpsDetailTitleIconUrl(String ocpsDetailTitleIconUrl) {
        this.ocpsDetailTitleIconUrl = ocpsDetailTitleIconUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ocpsDetailTitleTipsOne);
        dest.writeString(ocpsDetailTitleTipsTwo);
        dest.writeString(ocpsDetailTitleIconUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * PayModesPromotionDetail passes this creator to createTypedArrayList to rebuild each element
     * of its title list, so this field must stay public and static.
     */
    public static final Creator<PayModesPDPOcpsBean> CREATOR = new Creator<PayModesPDPOcpsBean>() {
        @Override
        public PayModesPDPOcpsBean createFromParcel(Parcel in) {
            return new PayModesPDPOcpsBean(in);
        }

        @Override
        public PayModesPDPOcpsBean[] newArray(int size) {
            return new PayModesPDPOcpsBean[size];
        }
    };
}
