/*
 * Holds three switches and an amount that decide how a recharge is confirmed. It is parceled
 * inside CashierResponseInfoBean: the three booleans go as one byte each, then the amount as a
 * string, in declaration order.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a recharge needs to be confirmed: the phone password, face or small-amount pay without password.
 */
public class SecurityInfoBean implements Parcelable {
    /**
     * A missing value stays false, so an absent switch reads the same as one turned off.
     */
    private boolean isOpenPhonePwd;
    private boolean faceFreePwd;
    private boolean openJotPay;
    /**
     * The amount is a string that may be null even when openJotPay is true, so readers should
     * check it before parsing.
     */
    private String jotAmount;

    public SecurityInfoBean() {
    }

    /**
     * Each boolean is read back as a byte, where any non-zero value means true. The order
     * isOpenPhonePwd, faceFreePwd, openJotPay, jotAmount must match writeToParcel.
     */
    protected SecurityInfoBean(Parcel in) {
        isOpenPhonePwd = in.readByte() != 0;
        faceFreePwd = in.readByte() != 0;
        openJotPay = in.readByte() != 0;
        jotAmount = in.readString();
    }

    public boolean isIsOpenPhonePwd() {
        return isOpenPhonePwd;
    }

    public void setIsOpenPhonePwd(boolean isOpenPhonePwd) {
        this.isOpenPhonePwd = isOpenPhonePwd;
    }

    public boolean isFaceFreePwd() {
        return faceFreePwd;
    }

    public void setFaceFreePwd(boolean faceFreePwd) {
        this.faceFreePwd = faceFreePwd;
    }

    public boolean isOpenJotPay() {
        return openJotPay;
    }

    public void setOpenJotPay(boolean openJotPay) {
        this.openJotPay = openJotPay;
    }

    public String getJotAmount() {
        return jotAmount;
    }

    public void setJotAmount(String jotAmount) {
        this.jotAmount = jotAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This writes 1 for true and 0 for false, the values the constructor turns back into
        // booleans.
        dest.writeByte((byte) (isOpenPhonePwd ? 1 : 0));
        dest.writeByte((byte) (faceFreePwd ? 1 : 0));
        dest.writeByte((byte) (openJotPay ? 1 : 0));
        dest.writeString(jotAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SecurityInfoBean> CREATOR = new Creator<SecurityInfoBean>() {
        @Override
        public SecurityInfoBean createFromParcel(Parcel in) {
            return new SecurityInfoBean(in);
        }

        @Override
        public SecurityInfoBean[] newArray(int size) {
            return new SecurityInfoBean[size];
        }
    };
}
