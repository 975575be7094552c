/*
 * Holds a transfer's security switches as three booleans and a string array, nested in
 * CashierResponseInfoBean through writeParcelable. NewTransferEnteryActivity.onPayPwdSet turns the
 * phone-password switch on after the pay password is set. That change reaches the saved instance
 * state through this class's parcel.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a transfer needs to be confirmed: the pay password, the phone password, a certificate.
 */
public class SecurityInfoBean implements Parcelable {
    private boolean isReqPaymentPwd;
    private boolean isOpenPhonePwd;
    private boolean needCert;
    private String[] cerSeirlNumberList;

    public SecurityInfoBean() {
    }

    /**
     * Reads the three booleans, each a byte where non-zero is true, then the array, in
     * writeToParcel's order.
     */
    protected SecurityInfoBean(Parcel in) {
        isReqPaymentPwd = in.readByte() != 0;
        isOpenPhonePwd = in.readByte() != 0;
        needCert = in.readByte() != 0;
        // A null array was written as a -1 length, so it comes back as null, not as an empty
        // array.
        cerSeirlNumberList = in.createStringArray();
    }

    public boolean isIsReqPaymentPwd() {
        return isReqPaymentPwd;
    }

    public void setIsReqPaymentPwd(boolean isReqPaymentPwd) {
        this.isReqPaymentPwd = isReqPaymentPwd;
    }

    public boolean isIsOpenPhonePwd() {
        return isOpenPhonePwd;
    }

    public void setIsOpenPhonePwd(boolean isOpenPhonePwd) {
        this.isOpenPhonePwd = isOpenPhonePwd;
    }

    public boolean isNeedCert() {
        return needCert;
    }

    public void setNeedCert(boolean needCert) {
        this.needCert = needCert;
    }

    public String[] getCerSeirlNumberList() {
        return cerSeirlNumberList;
    }

    public void setCerSeirlNumberList(String[] cerSeirlNumberList) {
        this.cerSeirlNumberList = cerSeirlNumberList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isReqPaymentPwd ? 1 : 0));
        dest.writeByte((byte) (isOpenPhonePwd ? 1 : 0));
        dest.writeByte((byte) (needCert ? 1 : 0));
        dest.writeStringArray(cerSeirlNumberList);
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
