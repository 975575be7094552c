/*
 * Holds one attached type and value pair, filled from JSON through Gson's SerializedName and
 * passed between Android components as a Parcelable. Both strings are written and read in the same
 * order, type first and then value, and CREATOR connects the Parcel constructor to the platform.
 * Setters return nothing, so they cannot be chained. toString, writeToParcel and createFromParcel
 * each let PatchProxy answer first.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AttachedTypeListBean implements Parcelable {
    /**
     * Shared by all instances and passed to each PatchProxy.proxy call; when a call reports
     * isSupported, the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The JSON keys equal the field names, so renaming a field while keeping its annotation leaves
     * the JSON format unchanged.
     */
    @SerializedName("attachedType")
    private String attachedType;
    @SerializedName("attachedValue")
    private String attachedValue;

    public String getAttachedType() {
        return attachedType;
    }

    public void setAttachedType(String attachedType) {
        this.attachedType = attachedType;
    }

    public String getAttachedValue() {
        return attachedValue;
    }

    public void setAttachedValue(String attachedValue) {
        this.attachedValue = attachedValue;
    }

    public AttachedTypeListBean() {
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11737, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "AttachedTypeListBean{" +
                "attachedType='" + attachedType + '\'' +
                ", attachedValue='" + attachedValue + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports handling the call, neither string is written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11738, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.attachedType);
        dest.writeString(this.attachedValue);
    }

    /**
     * Reads the type and then the value, matching writeToParcel; reversing either side swaps the
     * two fields.
     */
    public AttachedTypeListBean(Parcel in) {
        this.attachedType = in.readString();
        this.attachedValue = in.readString();
    }

    /**
     * The platform looks this field up by the name CREATOR, so renaming it breaks unparcelling.
     */
    public static final Parcelable.Creator<AttachedTypeListBean> CREATOR = new Parcelable.Creator<AttachedTypeListBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public AttachedTypeListBean createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11739, new Class[]{Parcel.class}, AttachedTypeListBean.class);
            if (result.isSupported) {
                return (AttachedTypeListBean) result.result;
            }
            return new AttachedTypeListBean(source);
        }

        @Override
        public AttachedTypeListBean[] newArray(int size) {
            return new AttachedTypeListBean[size];
        }
    };
}
