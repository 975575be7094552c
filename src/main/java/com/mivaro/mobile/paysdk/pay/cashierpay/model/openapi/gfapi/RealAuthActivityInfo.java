/*
 * Holds a coupon URL and its description and moves them through a Parcel, the URL first and the
 * description second in both directions. PayModesPromotionDetail nests it with writeParcelable, so
 * this class's CREATOR rebuilds it whenever that parent is unparcelled.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The coupon for completing real-name authentication.
 */
public class RealAuthActivityInfo implements Parcelable {
    private String realAuthCouponUrl;
    private String realAuthCouponDesc;

    public RealAuthActivityInfo() {
    }

    /**
     * Either string can come back as null if it was unset when written, so both getters may return
     * null.
     */
    protected RealAuthActivityInfo(Parcel in) {
        realAuthCouponUrl = in.readString();
        realAuthCouponDesc = in.readString();
    }

    public String getRealAuthCouponUrl() {
        return realAuthCouponUrl;
    }

    public void setRealAuthCouponUrl(String realAuthCouponUrl) {
        this.realAuthCouponUrl = realAuthCouponUrl;
    }

    public String getRealAuthCouponDesc() {
        return realAuthCouponDesc;
    }

    public void setRealAuthCouponDesc(String realAuthCouponDesc) {
        this.realAuthCouponDesc = realAuthCouponDesc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(realAuthCouponUrl);
        dest.writeString(realAuthCouponDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readParcelable in PayModesPromotionDetail finds this field by its name through reflection,
     * so renaming it or making it non-public breaks that parent's unparcelling.
     */
    public static final Creator<RealAuthActivityInfo> CREATOR = new Creator<RealAuthActivityInfo>() {
        @Override
        public RealAuthActivityInfo createFromParcel(Parcel in) {
            return new RealAuthActivityInfo(in);
        }

        @Override
        public RealAuthActivityInfo[] newArray(int size) {
            return new RealAuthActivityInfo[size];
        }
    };
}
