/*
 * Holds what a payment asks of the user and carries it across a Parcel between screens. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them: five flags as
 * bytes, jotAmount, the serial-number list, channelCode, then needCert. Adding, removing or moving
 * a field means changing both methods in step, because one mismatch shifts every later read.
 * CREATOR is the hook the platform uses to rebuild the bean from the Parcel.
 */
package com.mivaro.mobile.paysdk.kernel.password.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * What a payment asks for: payment password, face or small-amount password, the small-amount
 * (jot) payment and its limit, phone password, certificate and its serial numbers, the channel.
 * fastjson fills it from an answer; it goes between screens as a Parcelable.
 */
public class SecurityInfoBean implements Parcelable {
    /**
     * Each flag is false until set, so a flag missing from the answer reads as off.
     */
    private boolean isReqPaymentPwd;
    private boolean isFaceFreePwd;
    private boolean isFirstSimplePwd;
    private boolean isOpenJotPay;
    private boolean isOpenPhonePwd;
    /**
     * The small-amount limit is kept as the text it came in, and is never parsed here.
     */
    private String jotAmount;
    /**
     * May be null, and a null list survives the Parcel round trip as null.
     */
    private ArrayList<String> cerSeirlNumberList;
    private String channelCode;
    private boolean needCert;

    public SecurityInfoBean() {
    }

    protected SecurityInfoBean(Parcel in) {
        // Each boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        isReqPaymentPwd = in.readByte() != 0;
        isFaceFreePwd = in.readByte() != 0;
        isFirstSimplePwd = in.readByte() != 0;
        isOpenJotPay = in.readByte() != 0;
        isOpenPhonePwd = in.readByte() != 0;
        jotAmount = in.readString();
        // Builds a new list from the Parcel, so the rebuilt bean never shares a list with the one
        // that was written.
        cerSeirlNumberList = in.createStringArrayList();
        channelCode = in.readString();
        needCert = in.readByte() != 0;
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

    public String getJotAmount() {
        return jotAmount;
    }

    public void setJotAmount(String jotAmount) {
        this.jotAmount = jotAmount;
    }

    /**
     * Returns the bean's own list, so a caller that changes it changes the bean.
     */
    public ArrayList<String> getCerSeirlNumberList() {
        return cerSeirlNumberList;
    }

    public void setCerSeirlNumberList(ArrayList<String> cerSeirlNumberList) {
        this.cerSeirlNumberList = cerSeirlNumberList;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public boolean isNeedCert() {
        return needCert;
    }

    public void setNeedCert(boolean needCert) {
        this.needCert = needCert;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor's reads one for one.
        dest.writeByte((byte) (isReqPaymentPwd ? 1 : 0));
        dest.writeByte((byte) (isFaceFreePwd ? 1 : 0));
        dest.writeByte((byte) (isFirstSimplePwd ? 1 : 0));
        dest.writeByte((byte) (isOpenJotPay ? 1 : 0));
        dest.writeByte((byte) (isOpenPhonePwd ? 1 : 0));
        dest.writeString(jotAmount);
        // writeStringList writes a length of -1 for a null list, which createStringArrayList turns
        // back into null.
        dest.writeStringList(cerSeirlNumberList);
        dest.writeString(channelCode);
        dest.writeByte((byte) (needCert ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Must stay a public static field named CREATOR, or the platform cannot rebuild the bean from
     * a Parcel.
     */
    public static final Creator<SecurityInfoBean> CREATOR = new Creator<SecurityInfoBean>() {
        @Override
        public SecurityInfoBean createFromParcel(Parcel in) {
            return new SecurityInfoBean(in);
        }

        @Override
        public SecurityInfoBean[] newArray(int size) {
            // The array holds only nulls until the platform fills it.
            return new SecurityInfoBean[size];
        }
    };
}
