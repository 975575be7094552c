/*
 * Carries one flag of the cashier's credit-pay answer between Android components as a Parcelable,
 * written and read back as a single byte.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The cashier's answer for a credit pay.
 */
public class CashierCreditResponseInfoBean implements Parcelable {
    /**
     * Stays false when the bean is built with the no-argument constructor and never set.
     */
    private boolean showResetPayPwd;

    public CashierCreditResponseInfoBean() {
    }

    protected CashierCreditResponseInfoBean(Parcel in) {
        // A nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        showResetPayPwd = in.readByte() != 0;
    }

    public boolean isShowResetPayPwd() {
        return showResetPayPwd;
    }

    public void setShowResetPayPwd(boolean showResetPayPwd) {
        this.showResetPayPwd = showResetPayPwd;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (showResetPayPwd ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CashierCreditResponseInfoBean> CREATOR = new Creator<CashierCreditResponseInfoBean>() {
        @Override
        public CashierCreditResponseInfoBean createFromParcel(Parcel in) {
            return new CashierCreditResponseInfoBean(in);
        }

        @Override
        public CashierCreditResponseInfoBean[] newArray(int size) {
            return new CashierCreditResponseInfoBean[size];
        }
    };
}
