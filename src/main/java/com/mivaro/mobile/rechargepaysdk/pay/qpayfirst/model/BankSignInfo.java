/*
 * Holds one signing element as three strings and carries it between screens as a Parcelable. The
 * Parcel constructor reads the fields in the order writeToParcel writes them. CREATOR rebuilds
 * single items and arrays, and CardBinCheck's typed list relies on it.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One element that signing a card asks for (name, phone, SMS code, ...): its key, given value and rule.
 */
public class BankSignInfo implements Parcelable {
    private String elementKey;
    private String defultVale;
    private String validateRule;

    public BankSignInfo() {
    }

    /**
     * Must read elementKey, defultVale and validateRule in exactly writeToParcel's order; swapping
     * two lines would put each value into the wrong field without any error.
     */
    protected BankSignInfo(Parcel in) {
        elementKey = in.readString();
        defultVale = in.readString();
        validateRule = in.readString();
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(elementKey);
        dest.writeString(defultVale);
        dest.writeString(validateRule);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankSignInfo> CREATOR = new Creator<BankSignInfo>() {
        @Override
        public BankSignInfo createFromParcel(Parcel in) {
            return new BankSignInfo(in);
        }

        @Override
        public BankSignInfo[] newArray(int size) {
            return new BankSignInfo[size];
        }
    };
}
