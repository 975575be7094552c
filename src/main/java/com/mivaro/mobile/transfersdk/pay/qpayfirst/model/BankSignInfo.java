/*
 * A parcelable holder for one signing element. It has a no-argument constructor and setters for
 * building it, and a Parcel constructor for reading it back.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One element the bank asks for when a card is signed (elementKey: fullName, credentialsNo, cellPhone, validateCode, ...), with its default value and validation rule.
 */
public class BankSignInfo implements Parcelable {
    private String elementKey;
    private String defultVale;
    private String validateRule;

    public BankSignInfo() {
    }

    public String getElementKey() {
        return elementKey;
    }

    public void setElementKey(String elementKey) {
        this.elementKey = elementKey;
    }

    public String getDefultVale() {
        return defultVale;
    }

    public void setDefultVale(String defultVale) {
        this.defultVale = defultVale;
    }

    public String getValidateRule() {
        return validateRule;
    }

    public void setValidateRule(String validateRule) {
        this.validateRule = validateRule;
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them, so adding a field means
     * changing both methods together.
     */
    protected BankSignInfo(Parcel in) {
        elementKey = in.readString();
        defultVale = in.readString();
        validateRule = in.readString();
    }

    /**
     * No file descriptors are written, so there are no content flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(elementKey);
        dest.writeString(defultVale);
        dest.writeString(validateRule);
    }

    /**
     * Lets Android rebuild instances, including the typed list in CardBinCheck's
     * bankPropertyInfoList, from a Parcel.
     */
    public static final Parcelable.Creator<BankSignInfo> CREATOR = new Parcelable.Creator<BankSignInfo>() {
        @Override
        public BankSignInfo createFromParcel(Parcel source) {
            return new BankSignInfo(source);
        }

        @Override
        public BankSignInfo[] newArray(int size) {
            return new BankSignInfo[size];
        }
    };
}
