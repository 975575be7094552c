/*
 * Holds four strings about offering single-click pay before paying: the offer flag text, a detail
 * link, a user agreement and a result path. They travel through a Parcel as four strings in
 * declaration order, and writeToParcel and the protected constructor must keep that order alike.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The offer to open single-click pay before paying ("0": offer it).
 */
public class PreSingleClickPayInfo implements Parcelable {
    /**
     * Kept as text and never compared here; any meaning of its values is left to the callers.
     */
    private String preSingleClickPay;
    private String singleClickPayDetailLink;
    private String singleClickPayUserAgreement;
    private String resultPath;

    public PreSingleClickPayInfo() {
    }

    /**
     * Reads the strings in writeToParcel's order. Since all four are strings, a mismatch raises no
     * error and just swaps values, such as the link landing in the agreement.
     */
    protected PreSingleClickPayInfo(Parcel in) {
        preSingleClickPay = in.readString();
        singleClickPayDetailLink = in.readString();
        singleClickPayUserAgreement = in.readString();
        resultPath = in.readString();
    }

    public String getPreSingleClickPay() {
        return preSingleClickPay;
    }

    public void setPreSingleClickPay(String preSingleClickPay) {
        this.preSingleClickPay = preSingleClickPay;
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

    public String getResultPath() {
        return resultPath;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    /**
     * The flags argument is ignored because only strings are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(preSingleClickPay);
        dest.writeString(singleClickPayDetailLink);
        dest.writeString(singleClickPayUserAgreement);
        dest.writeString(resultPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<PreSingleClickPayInfo> CREATOR = new Creator<PreSingleClickPayInfo>() {
        @Override
        public PreSingleClickPayInfo createFromParcel(Parcel in) {
            return new PreSingleClickPayInfo(in);
        }

        @Override
        public PreSingleClickPayInfo[] newArray(int size) {
            return new PreSingleClickPayInfo[size];
        }
    };
}
