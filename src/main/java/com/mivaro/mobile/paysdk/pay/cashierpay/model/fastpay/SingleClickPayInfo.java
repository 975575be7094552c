/*
 * Holds the single-click pay state returned to the cashier as seven strings: scene, tips, detail
 * link, user agreement, serial number, validate type and a success URL. All of them pass through a
 * Parcel in declaration order, written by writeToParcel and read back by the protected constructor
 * through CREATOR. FastPaymentResponse nests this type and rebuilds it with readParcelable, so
 * this class's write and read order must stay in step.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The single-click pay state of the cashier: its scene ("1": paid), tips and opening data.
 */
public class SingleClickPayInfo implements Parcelable {
    /**
     * Kept as raw text; nothing here checks or interprets its value.
     */
    private String singleClickPayScene;
    private String singleClickPayTips;
    private String singleClickPayDetailLink;
    private String singleClickPayUserAgreement;
    /**
     * singleClickPaySerialNo and singleClickPayValidateType are opaque strings passed along
     * unchanged.
     */
    private String singleClickPaySerialNo;
    private String singleClickPayValidateType;
    private String singlePaySuccessUrl;

    public SingleClickPayInfo() {
    }

    /**
     * Reads seven strings in the writing order. Since every field is a string, a shift on one side
     * raises no error; it only moves each later value into the next field.
     */
    protected SingleClickPayInfo(Parcel in) {
        singleClickPayScene = in.readString();
        singleClickPayTips = in.readString();
        singleClickPayDetailLink = in.readString();
        singleClickPayUserAgreement = in.readString();
        singleClickPaySerialNo = in.readString();
        singleClickPayValidateType = in.readString();
        singlePaySuccessUrl = in.readString();
    }

    public String getSingleClickPayScene() {
        return singleClickPayScene;
    }

    public void setSingleClickPayScene(String singleClickPayScene) {
        this.singleClickPayScene = singleClickPayScene;
    }

    public String getSingleClickPayTips() {
        return singleClickPayTips;
    }

    public void setSingleClickPayTips(String singleClickPayTips) {
        this.singleClickPayTips = singleClickPayTips;
    }

    public String getSingleClickPayDetailLink() {
        return singleClickPayDetailLink;
    }

    public void setSingleClickPayDetailLink(String singleClickPayDetailLink) {
        this.singleClickPayDetailLink = singleClickPayDetailLink;
    }

    public String getSingleClickPayUserAgreement() {
        return singleClickPayUserAgreement;
    }

    public void setSingleClickPayUserAgreement(String singleClickPayUserAgreement) {
        this.singleClickPayUserAgreement = singleClickPayUserAgreement;
    }

    public String getSingleClickPaySerialNo() {
        return singleClickPaySerialNo;
    }

    public void setSingleClickPaySerialNo(String singleClickPaySerialNo) {
        this.singleClickPaySerialNo = singleClickPaySerialNo;
    }

    public String getSingleClickPayValidateType() {
        return singleClickPayValidateType;
    }

    public void setSingleClickPayValidateType(String singleClickPayValidateType) {
        this.singleClickPayValidateType = singleClickPayValidateType;
    }

    public String getSinglePaySuccessUrl() {
        return singlePaySuccessUrl;
    }

    public void setSinglePaySuccessUrl(String singlePaySuccessUrl) {
        this.singlePaySuccessUrl = singlePaySuccessUrl;
    }

    /**
     * The flags argument is not used, since only strings are written, even when
     * FastPaymentResponse passes its own flags down.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(singleClickPayScene);
        dest.writeString(singleClickPayTips);
        dest.writeString(singleClickPayDetailLink);
        dest.writeString(singleClickPayUserAgreement);
        dest.writeString(singleClickPaySerialNo);
        dest.writeString(singleClickPayValidateType);
        dest.writeString(singlePaySuccessUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray returns an array of null slots.
     */
    public static final Creator<SingleClickPayInfo> CREATOR = new Creator<SingleClickPayInfo>() {
        @Override
        public SingleClickPayInfo createFromParcel(Parcel in) {
            return new SingleClickPayInfo(in);
        }

        @Override
        public SingleClickPayInfo[] newArray(int size) {
            return new SingleClickPayInfo[size];
        }
    };
}
