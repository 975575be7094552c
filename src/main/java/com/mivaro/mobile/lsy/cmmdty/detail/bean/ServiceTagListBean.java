/*
 * Holds a service tag's name and detail text. Gson fills them from "serviceTagName" and
 * "serviceTagDetail", and the bean can be passed between Android components through a Parcel.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @类名 ServiceTagListBean
 */

public class ServiceTagListBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("serviceTagName")
    private String serviceTagName;
    @SerializedName("serviceTagDetail")
    private String serviceTagDetail;

    public String getServiceTagName() {
        return serviceTagName;
    }

    /**
     * These setters return void, unlike the chained setters elsewhere in this package, so calls
     * cannot be chained.
     */
    public void setServiceTagName(String serviceTagName) {
        this.serviceTagName = serviceTagName;
    }

    public String getServiceTagDetail() {
        return serviceTagDetail;
    }

    public void setServiceTagDetail(String serviceTagDetail) {
        this.serviceTagDetail = serviceTagDetail;
    }

    /**
     * Returns 0 because nothing but strings is written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the name before the detail, which matches the read order in the Parcel constructor. A
     * null field is written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11834, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.serviceTagName);
        dest.writeString(this.serviceTagDetail);
    }

    public ServiceTagListBean() {
    }

    /**
     * Reads in the same order that writeToParcel writes, so swapping these two lines would swap
     * the name and the detail.
     */
    public ServiceTagListBean(Parcel in) {
        this.serviceTagName = in.readString();
        this.serviceTagDetail = in.readString();
    }

    /**
     * Android looks up this public static final CREATOR field by name when it rebuilds the object.
     * createFromParcel asks PatchProxy first and otherwise delegates to the Parcel constructor.
     */
    public static final Creator<ServiceTagListBean> CREATOR = new Creator<ServiceTagListBean>() {
        @Override
        public ServiceTagListBean createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11836, new Class[]{Parcel.class}, ServiceTagListBean.class);
            if (result.isSupported) {
                return (ServiceTagListBean) result.result;
            }
            return new ServiceTagListBean(source);
        }

        @Override
        public ServiceTagListBean[] newArray(int size) {
            return new ServiceTagListBean[size];
        }
    };

    /**
     * Quotes both strings, so a missing value prints as 'null'. When PatchProxy reports the call
     * as supported, its result is returned instead.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11835, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "ServiceTagListBean{" +
                "serviceTagName='" + serviceTagName + '\'' +
                ", serviceTagDetail='" + serviceTagDetail + '\'' +
                '}';
    }
}
