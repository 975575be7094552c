/*
 * Carries one size record between the JSON answer and the pages; it is built once from a JSON
 * object or rebuilt from a Parcel, then only read. Both routes fill the same eight string fields,
 * and writeToParcel writes them in the exact order that the Parcel constructor reads them.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mysize.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One person's sizes as the member keeps them (the fields that the save request sends): number,
 * name, gender, height, weight, clothes and shoe size, and whether it is the preferred one. The
 * edit page gets it through its intent.
 */
public class PersonSize implements Parcelable {

    private final String saleNum;
    private final String saleName;
    private final String gender;
    private final String height;
    private final String weight;
    private final String clothesSize;
    private final String shoeSize;
    private final String preferFlag;

    /**
     * optString turns a missing key into an empty string, so no field built here is null, and a
     * numeric value such as height arrives as its text.
     */
    public PersonSize(JSONObject json) {
        saleNum = json.optString("saleNum");
        saleName = json.optString("saleName");
        gender = json.optString("gender");
        height = json.optString("height");
        weight = json.optString("weight");
        clothesSize = json.optString("clothesSize");
        shoeSize = json.optString("shoeSize");
        preferFlag = json.optString("preferFlag");
    }

    /**
     * Reads in the same order writeToParcel writes. A field added to one must be added at the same
     * place in the other, or every later field shifts.
     */
    private PersonSize(Parcel in) {
        saleNum = in.readString();
        saleName = in.readString();
        gender = in.readString();
        height = in.readString();
        weight = in.readString();
        clothesSize = in.readString();
        shoeSize = in.readString();
        preferFlag = in.readString();
    }

    /**
     * Android finds this CREATOR field by name to rebuild the object from a Parcel, so it must
     * stay public and static.
     */
    public static final Creator<PersonSize> CREATOR = new Creator<PersonSize>() {
        @Override
        public PersonSize createFromParcel(Parcel in) {
            return new PersonSize(in);
        }

        @Override
        public PersonSize[] newArray(int size) {
            return new PersonSize[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(saleNum);
        dest.writeString(saleName);
        dest.writeString(gender);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(clothesSize);
        dest.writeString(shoeSize);
        dest.writeString(preferFlag);
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getSaleName() {
        return saleName;
    }

    public String getGender() {
        return gender;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getClothesSize() {
        return clothesSize;
    }

    public String getShoeSize() {
        return shoeSize;
    }

    public String getPreferFlag() {
        return preferFlag;
    }
}
