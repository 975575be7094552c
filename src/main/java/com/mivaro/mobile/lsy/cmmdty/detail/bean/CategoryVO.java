/*
 * Holds a category's code and name. Gson reads them from the JSON keys categoryCode and
 * categoryName, and the object travels between Android components as a Parcelable. The two strings
 * go out in writeToParcel and come back in the same order through the Parcel constructor that
 * CREATOR calls. toString, writeToParcel and createFromParcel first let PatchProxy handle the call
 * through the static changeQuickRedirect.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CategoryVO implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("categoryCode")
    private String categoryCode;
    @SerializedName("categoryName")
    private String categoryName;

    public String getCategoryCode() {
        return categoryCode;
    }

    /**
     * The setters return void and cannot be chained.
     */
    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Gson can build the object through this no-argument constructor; keys absent from the JSON
     * leave their fields null.
     */
    public CategoryVO() {

    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11748, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CategoryVO{" +
                "categoryCode='" + categoryCode + '\'' +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }

    /**
     * No file descriptors are involved, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here, code then name, is the contract with the Parcel constructor; changing one
     * side alone would swap the two values on arrival.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 11749, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        parcel.writeString(this.categoryCode);
        parcel.writeString(this.categoryName);
    }

    /**
     * Must stay public, static and named CREATOR for Android to unparcel the class;
     * createFromParcel builds the object through the Parcel constructor unless PatchProxy supplies
     * it.
     */
    public static final Parcelable.Creator<CategoryVO> CREATOR = new Parcelable.Creator<CategoryVO>() {
        @Override
        public CategoryVO createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 11750, new Class[]{Parcel.class}, CategoryVO.class);
            return result.isSupported ? (CategoryVO) result.result : new CategoryVO(parcel);
        }

        @Override
        public CategoryVO[] newArray(int size) {
            return new CategoryVO[size];
        }
    };

    /**
     * Each readString consumes the next string in the parcel, so these reads must mirror
     * writeToParcel exactly; nulls stay null.
     */
    public CategoryVO(Parcel parcel) {
        this.categoryCode = parcel.readString();
        this.categoryName = parcel.readString();
    }
}
