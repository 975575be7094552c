/*
 * Holds three text fields of a coupon and moves them through a Parcel. writeToParcel writes the
 * name, type name and installment periods in that order, and the protected Parcel constructor
 * reads them back in the same order. CREATOR is the hook the platform uses to call that
 * constructor.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.salse;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon of a pay channel or installment: its name, type name and the installment periods it applies to.
 */
public class CoupondsSalse implements Parcelable {
    private String couponName;
    private String couponTypeName;
    /**
     * Kept as one string; this class does not split or parse it into single periods.
     */
    private String installmentPeriods;

    public CoupondsSalse() {
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public String getInstallmentPeriods() {
        return installmentPeriods;
    }

    public void setInstallmentPeriods(String installmentPeriods) {
        this.installmentPeriods = installmentPeriods;
    }

    /**
     * The read order must match writeToParcel exactly, because a Parcel holds values by position
     * and not by name; swapping two reads would silently swap the strings.
     */
    protected CoupondsSalse(Parcel in) {
        couponName = in.readString();
        couponTypeName = in.readString();
        installmentPeriods = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponName);
        dest.writeString(couponTypeName);
        dest.writeString(installmentPeriods);
    }

    public static final Parcelable.Creator<CoupondsSalse> CREATOR = new Parcelable.Creator<CoupondsSalse>() {
        @Override
        public CoupondsSalse createFromParcel(Parcel source) {
            return new CoupondsSalse(source);
        }

        @Override
        public CoupondsSalse[] newArray(int size) {
            return new CoupondsSalse[size];
        }
    };
}
