/*
 * Describes one visual parameter of a goods item: a code, a description, a picture URL and a list
 * of value entries. Gson fills it from the matching JSON keys, and it travels between Android
 * components as a Parcelable. writeToParcel writes the three strings first and the value list last
 * with writeTypedList. The Parcel constructor reads them back in that order and rebuilds the list
 * with ParameterValListBean.CREATOR. PatchProxy may take over toString, writeToParcel and
 * createFromParcel through the static changeQuickRedirect.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class CmmdtyVisualParameterBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("parameterCode")
    private String parameterCode;
    @SerializedName("parameterDesc")
    private String parameterDesc;
    @SerializedName("paramPicUrl")
    private String paramPicUrl;
    /**
     * The element type has to be Parcelable, because writeToParcel writes the whole list with
     * writeTypedList.
     */
    @SerializedName("parameterValList")
    private List<ParameterValListBean> parameterValList;

    public String getParameterCode() {
        return parameterCode;
    }

    public CmmdtyVisualParameterBean setParameterCode(String parameterCode) {
        this.parameterCode = parameterCode;
        return this;
    }

    public String getParameterDesc() {
        return parameterDesc;
    }

    public CmmdtyVisualParameterBean setParameterDesc(String parameterDesc) {
        this.parameterDesc = parameterDesc;
        return this;
    }

    public String getParamPicUrl() {
        return paramPicUrl;
    }

    public CmmdtyVisualParameterBean setParamPicUrl(String paramPicUrl) {
        this.paramPicUrl = paramPicUrl;
        return this;
    }

    public List<ParameterValListBean> getParameterValList() {
        return parameterValList;
    }

    /**
     * Stores the caller's list reference as given. A null list is allowed and survives parceling
     * as null.
     */
    public CmmdtyVisualParameterBean setParameterValList(List<ParameterValListBean> parameterValList) {
        this.parameterValList = parameterValList;
        return this;
    }

    /**
     * The value list is printed through the list's own toString; a null list shows as
     * parameterValList=null.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11752, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CmmdtyVisualParameterBean{" +
                "parameterCode='" + parameterCode + '\'' +
                ", parameterDesc='" + parameterDesc + '\'' +
                ", paramPicUrl='" + paramPicUrl + '\'' +
                ", parameterValList=" + parameterValList +
                '}';
    }

    /**
     * Content flags are 0 because the fields themselves hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes the element count and then each element. For a null list it writes -1,
     * which createTypedArrayList turns back into null. The strings must stay ahead of the list,
     * because the Parcel constructor reads them first.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 11753, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        parcel.writeString(this.parameterCode);
        parcel.writeString(this.parameterDesc);
        parcel.writeString(this.paramPicUrl);
        parcel.writeTypedList(this.parameterValList);
    }

    /**
     * Android finds this field by name to unparcel the class; unless PatchProxy answers,
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<CmmdtyVisualParameterBean> CREATOR = new Parcelable.Creator<CmmdtyVisualParameterBean>() {
        @Override
        public CmmdtyVisualParameterBean createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 11754, new Class[]{Parcel.class}, CmmdtyVisualParameterBean.class);
            return result.isSupported ? (CmmdtyVisualParameterBean) result.result : new CmmdtyVisualParameterBean(parcel);
        }

        @Override
        public CmmdtyVisualParameterBean[] newArray(int size) {
            return new CmmdtyVisualParameterBean[size];
        }
    };

    /**
     * Gson can build the object through this no-argument constructor; keys missing from the JSON
     * leave their fields null.
     */
    public CmmdtyVisualParameterBean() {
    }

    /**
     * ParameterValListBean.CREATOR must read back exactly what each element wrote. The list
     * returned is a new ArrayList, not the sender's instance.
     */
    public CmmdtyVisualParameterBean(Parcel parcel) {
        this.parameterCode = parcel.readString();
        this.parameterDesc = parcel.readString();
        this.paramPicUrl = parcel.readString();
        this.parameterValList = parcel.createTypedArrayList(ParameterValListBean.CREATOR);
    }

}
