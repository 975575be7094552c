/*
 * Holds one parameter row made of a description and a value. Gson fills them from "paramDesc" and
 * "paramValue", and the row is copied between Android components through a Parcel.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @类名 SnCmmdtyParamListBean
 * @描述 商品参数列表实体
 */

public class SnCmmdtyParamListBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("paramDesc")
    private String paramDesc;
    @SerializedName("paramValue")
    private String paramValue;

    public String getParamDesc() {
        return paramDesc;
    }

    public void setParamDesc(String paramDesc) {
        this.paramDesc = paramDesc;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    /**
     * Both fields stay null until Gson or the setters fill them.
     */
    public SnCmmdtyParamListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is paramDesc, then paramValue. For example, a row written as "Color" then "Red"
     * reads back into the same fields only while the Parcel constructor reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11837, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.paramDesc);
        dest.writeString(this.paramValue);
    }

    /**
     * readString returns null for a string that was written as null, so an unset field survives
     * the round trip.
     */
    public SnCmmdtyParamListBean(Parcel in) {
        this.paramDesc = in.readString();
        this.paramValue = in.readString();
    }

    /**
     * The platform looks up this field by name when it unmarshals this type. createFromParcel
     * checks PatchProxy first and otherwise builds the object through the Parcel constructor.
     */
    public static final Creator<SnCmmdtyParamListBean> CREATOR = new Creator<SnCmmdtyParamListBean>() {
        @Override
        public SnCmmdtyParamListBean createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11839, new Class[]{Parcel.class}, SnCmmdtyParamListBean.class);
            if (result.isSupported) {
                return (SnCmmdtyParamListBean) result.result;
            }
            return new SnCmmdtyParamListBean(source);
        }

        @Override
        public SnCmmdtyParamListBean[] newArray(int size) {
            return new SnCmmdtyParamListBean[size];
        }
    };

    /**
     * Both fields are quoted, so an unset value prints as 'null'.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11838, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "SnCmmdtyParamListBean{" +
                "paramDesc='" + paramDesc + '\'' +
                ", paramValue='" + paramValue + '\'' +
                '}';
    }
}
