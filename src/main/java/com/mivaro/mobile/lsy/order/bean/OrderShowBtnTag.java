/*
 * Describes an order action button by code, name and two colour strings, and is Parcelable so it
 * can travel in a Parcel. writeToParcel and the Parcel constructor must handle the four strings in
 * the same order: code, name, buttonCollor, buttonColor. A Parcel is read back by position, so
 * reordering either side would put values in the wrong fields.
 */
package com.mivaro.mobile.lsy.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OrderShowBtnTag implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String buttonCode;
    private String buttonName;
    /**
     * buttonCollor and buttonColor are separate fields with separate accessors; neither is derived
     * from the other.
     */
    private String buttonCollor;
    private String buttonColor;

    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public String getButtonCode() {
        return buttonCode;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonCollor() {
        return buttonCollor;
    }

    public void setButtonCollor(String buttonCollor) {
        this.buttonCollor = buttonCollor;
    }

    /**
     * Returns 0 because the Parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing here when the patch proxy reports it handled the call.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 15988,
                new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(this.buttonCode);
            dest.writeString(this.buttonName);
            dest.writeString(this.buttonCollor);
            dest.writeString(this.buttonColor);
        }
    }

    /**
     * No-argument constructor leaves all four strings null.
     */
    public OrderShowBtnTag() {
    }

    public OrderShowBtnTag(Parcel in) {
        this.buttonCode = in.readString();
        this.buttonName = in.readString();
        this.buttonCollor = in.readString();
        this.buttonColor = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances; createFromParcel defers
     * to the patch proxy first and otherwise calls the Parcel constructor, while newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<OrderShowBtnTag> CREATOR = new Parcelable.Creator<OrderShowBtnTag>() {
        @Override
        public OrderShowBtnTag createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 15989,
                    new Class[]{Parcel.class}, OrderShowBtnTag.class);
            if (result.isSupported) {
                return (OrderShowBtnTag) result.result;
            } else {
                return new OrderShowBtnTag(source);
            }
        }

        @Override
        public OrderShowBtnTag[] newArray(int size) {
            return new OrderShowBtnTag[size];
        }
    };
}
