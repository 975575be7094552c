/*
 * Holds the installment answer of a credit pay and moves it through a Parcel: two yes/no flags, a
 * warning text, a disclaimer text and a list of InstallmentItem entries. writeToParcel and the
 * protected constructor must agree on the order, which is two bytes, then two strings, then the
 * typed list.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The installment answer of a credit pay: whether it may and can be split, its items and the texts.
 */
public class InstallmentDetail implements Parcelable {
    private boolean able;
    private boolean canInstalment;
    private String warning;
    private String disclaimer;
    /**
     * Each element is flattened through InstallmentItem's own Parcelable code. A null list is
     * written as a null marker and comes back as null, not as an empty list.
     */
    private ArrayList<InstallmentItem> instalmentInfos;

    public InstallmentDetail() {
    }

    /**
     * Reads the two flags first, able and then canInstalment. Swapping them here but not in
     * writeToParcel would silently exchange their values.
     */
    protected InstallmentDetail(Parcel in) {
        able = in.readByte() != 0;
        canInstalment = in.readByte() != 0;
        warning = in.readString();
        disclaimer = in.readString();
        // Needs InstallmentItem.CREATOR to rebuild each element, matching the writeTypedList call
        // on the writing side.
        instalmentInfos = in.createTypedArrayList(InstallmentItem.CREATOR);
    }

    public boolean isAble() {
        return able;
    }

    public void setAble(boolean able) {
        this.able = able;
    }

    public boolean isCanInstalment() {
        return canInstalment;
    }

    public void setCanInstalment(boolean canInstalment) {
        this.canInstalment = canInstalment;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public ArrayList<InstallmentItem> getInstalmentInfos() {
        return instalmentInfos;
    }

    public void setInstalmentInfos(ArrayList<InstallmentItem> instalmentInfos) {
        this.instalmentInfos = instalmentInfos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (able ? 1 : 0));
        dest.writeByte((byte) (canInstalment ? 1 : 0));
        dest.writeString(warning);
        dest.writeString(disclaimer);
        dest.writeTypedList(instalmentInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns null slots.
     */
    public static final Creator<InstallmentDetail> CREATOR = new Creator<InstallmentDetail>() {
        @Override
        public InstallmentDetail createFromParcel(Parcel in) {
            return new InstallmentDetail(in);
        }

        @Override
        public InstallmentDetail[] newArray(int size) {
            return new InstallmentDetail[size];
        }
    };
}
