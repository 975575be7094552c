/*
 * Carries a cashier's security state as plain mutable fields and moves it through an Android
 * Parcel and back. The Parcel constructor reads nine booleans, three strings and one string array
 * in exactly the order writeToParcel writes them, so the two methods must always be edited
 * together. The serial-number array can be set from an array or from a list, or grown one entry at
 * a time by updateCerSeirlNumberList, which builds a new array rather than changing the old one in
 * place.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cashier's security settings for one payment: which checks (password, SMS, certificate) the pay
 * needs, the simple-password and phone-password states and the installed certificates' serial numbers.
 */
public class CashierSecurityInfoBean implements Parcelable {
    /**
     * All nine flags start false on a bean made by the no-argument constructor; in a Parcel each
     * one takes one byte.
     */
    private boolean isReqPaymentPwd;
    private boolean isFaceFreePwd;
    private boolean isFirstSimplePwd;
    private boolean isOpenJotPay;
    private boolean isOpenPhonePwd;
    private boolean needCert;
    private boolean allNeedCert;
    private boolean needSms;
    private boolean secondSignSimplePass;
    /**
     * Held as text only; this class never parses it, so any format or amount check belongs to
     * callers.
     */
    private String jotAmount;
    private String channelCode;
    private String hidePhone;
    /**
     * May be null; writeStringArray marks a null array, so createStringArray gives null back
     * rather than an empty array.
     */
    private String[] cerSeirlNumberList;

    public CashierSecurityInfoBean() {
    }

    /**
     * Each field is read at the position where writeToParcel wrote it, and any nonzero byte reads
     * as true. A field added in only one of the two methods shifts every later value, so later
     * reads return wrong data or throw.
     */
    protected CashierSecurityInfoBean(Parcel in) {
        isReqPaymentPwd = in.readByte() != 0;
        isFaceFreePwd = in.readByte() != 0;
        isFirstSimplePwd = in.readByte() != 0;
        isOpenJotPay = in.readByte() != 0;
        isOpenPhonePwd = in.readByte() != 0;
        needCert = in.readByte() != 0;
        allNeedCert = in.readByte() != 0;
        needSms = in.readByte() != 0;
        secondSignSimplePass = in.readByte() != 0;
        jotAmount = in.readString();
        channelCode = in.readString();
        hidePhone = in.readString();
        cerSeirlNumberList = in.createStringArray();
    }

    public boolean isIsReqPaymentPwd() {
        return isReqPaymentPwd;
    }

    public void setIsReqPaymentPwd(boolean isReqPaymentPwd) {
        this.isReqPaymentPwd = isReqPaymentPwd;
    }

    public boolean isIsFaceFreePwd() {
        return isFaceFreePwd;
    }

    public void setIsFaceFreePwd(boolean isFaceFreePwd) {
        this.isFaceFreePwd = isFaceFreePwd;
    }

    public boolean isIsFirstSimplePwd() {
        return isFirstSimplePwd;
    }

    public void setIsFirstSimplePwd(boolean isFirstSimplePwd) {
        this.isFirstSimplePwd = isFirstSimplePwd;
    }

    public boolean isIsOpenJotPay() {
        return isOpenJotPay;
    }

    public void setIsOpenJotPay(boolean isOpenJotPay) {
        this.isOpenJotPay = isOpenJotPay;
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

    public boolean isAllNeedCert() {
        return allNeedCert;
    }

    public void setAllNeedCert(boolean allNeedCert) {
        this.allNeedCert = allNeedCert;
    }

    public boolean isNeedSms() {
        return needSms;
    }

    public void setNeedSms(boolean needSms) {
        this.needSms = needSms;
    }

    public boolean isSecondSignSimplePass() {
        return secondSignSimplePass;
    }

    public void setSecondSignSimplePass(boolean secondSignSimplePass) {
        this.secondSignSimplePass = secondSignSimplePass;
    }

    public String getJotAmount() {
        return jotAmount;
    }

    public void setJotAmount(String jotAmount) {
        this.jotAmount = jotAmount;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getHidePhone() {
        return hidePhone;
    }

    public void setHidePhone(String hidePhone) {
        this.hidePhone = hidePhone;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this bean
     * too.
     */
    public String[] getCerSeirlNumberList() {
        return cerSeirlNumberList;
    }

    public void setCerSeirlNumberList(String[] cerSeirlNumberList) {
        this.cerSeirlNumberList = cerSeirlNumberList;
    }

    /**
     * Writes the same needCert field as setNeedCert.
     */
    public void setIsNeedCert(boolean needCert) {
        this.needCert = needCert;
    }

    /** The serial numbers as the kernel's security bean holds them. */
    public void setCerSeirlNumberList(List<String> serialNumbers) {
        // A null list leaves the array null rather than empty; otherwise toArray copies the
        // entries in list order, so a list of "A" and "B" becomes a two-element array.
        this.cerSeirlNumberList = serialNumbers == null ? null : serialNumbers.toArray(new String[0]);
    }

    /** Adds a newly installed certificate's serial number, once. */
    public void updateCerSeirlNumberList(String serialNumber) {
        // The entries are copied into a fresh ArrayList because Arrays.asList returns a fixed-size
        // view that cannot take an added element.
        List<String> serialNumbers = new ArrayList<>();
        if (cerSeirlNumberList != null) {
            serialNumbers.addAll(Arrays.asList(cerSeirlNumberList));
        }
        // A serial is appended only if no equal one is present: with "A" stored, adding "A" keeps
        // just "A", and adding "B" gives "A" then "B". A null argument is stored in the same way,
        // once.
        if (!serialNumbers.contains(serialNumber)) {
            serialNumbers.add(serialNumber);
        }
        // The field gets a new array, so an array a caller got earlier from the getter keeps the
        // old entries.
        cerSeirlNumberList = serialNumbers.toArray(new String[0]);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isReqPaymentPwd ? 1 : 0));
        dest.writeByte((byte) (isFaceFreePwd ? 1 : 0));
        dest.writeByte((byte) (isFirstSimplePwd ? 1 : 0));
        dest.writeByte((byte) (isOpenJotPay ? 1 : 0));
        dest.writeByte((byte) (isOpenPhonePwd ? 1 : 0));
        dest.writeByte((byte) (needCert ? 1 : 0));
        dest.writeByte((byte) (allNeedCert ? 1 : 0));
        dest.writeByte((byte) (needSms ? 1 : 0));
        dest.writeByte((byte) (secondSignSimplePass ? 1 : 0));
        dest.writeString(jotAmount);
        dest.writeString(channelCode);
        dest.writeString(hidePhone);
        dest.writeStringArray(cerSeirlNumberList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds beans from a Parcel.
     */
    public static final Creator<CashierSecurityInfoBean> CREATOR = new Creator<CashierSecurityInfoBean>() {
        @Override
        public CashierSecurityInfoBean createFromParcel(Parcel in) {
            return new CashierSecurityInfoBean(in);
        }

        @Override
        public CashierSecurityInfoBean[] newArray(int size) {
            return new CashierSecurityInfoBean[size];
        }
    };
}
