/*
 * Describes one visual parameter of a goods item and uses the same JSON keys as
 * CmmdtyVisualParameterBean, but its values are CmmdtyVisualParameterValueVO entries. Gson fills
 * the fields, and the class travels between Android components as a Parcelable. The three strings
 * and then the typed value list are written in writeToParcel and read back in the same order by
 * the Parcel constructor that CREATOR calls. PatchProxy may take over toString, writeToParcel and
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

public class CmmdtyVisualParameterVO implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("parameterCode")
    private String parameterCode;
    @SerializedName("parameterDesc")
    private String parameterDesc;
    @SerializedName("paramPicUrl")
    private String paramPicUrl;
    /**
     * writeToParcel writes this list with writeTypedList, so CmmdtyVisualParameterValueVO has to
     * be Parcelable.
     */
    @SerializedName("parameterValList")
    private List<CmmdtyVisualParameterValueVO> parameterValList;

    /**
     * The value list is printed through the list's own toString; a missing list shows as
     * parameterValList=null.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11755, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CmmdtyVisualParameterVO{" +
                "parameterCode='" + parameterCode + '\'' +
                ", parameterDesc='" + parameterDesc + '\'' +
                ", paramPicUrl='" + paramPicUrl + '\'' +
                ", parameterValList=" + parameterValList +
                '}';
    }

    public String getParameterCode() {
        return parameterCode;
    }

    public CmmdtyVisualParameterVO setParameterCode(String parameterCode) {
        this.parameterCode = parameterCode;
        return this;
    }

    public String getParameterDesc() {
        return parameterDesc;
    }

    public CmmdtyVisualParameterVO setParameterDesc(String parameterDesc) {
        this.parameterDesc = parameterDesc;
        return this;
    }

    public String getParamPicUrl() {
        return paramPicUrl;
    }

    public CmmdtyVisualParameterVO setParamPicUrl(String paramPicUrl) {
        this.paramPicUrl = paramPicUrl;
        return this;
    }

    public List<CmmdtyVisualParameterValueVO> getParameterValList() {
        return parameterValList;
    }

    /**
     * Keeps the passed list reference rather than a copy; null is accepted and parcels as null.
     */
    public CmmdtyVisualParameterVO setParameterValList(List<CmmdtyVisualParameterValueVO> parameterValList) {
        this.parameterValList = parameterValList;
        return this;
    }

    /**
     * Only strings and Parcelable elements are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings first, then the list: writeTypedList writes a count (-1 for a null list) followed by
     * each element. Moving the list ahead of the strings here without changing the Parcel
     * constructor would make it read list data as strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 11756, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        parcel.writeString(this.parameterCode);
        parcel.writeString(this.parameterDesc);
        parcel.writeString(this.paramPicUrl);
        parcel.writeTypedList(this.parameterValList);
    }

    /**
     * Must remain the public static CREATOR for unparceling; the Parcel constructor does the work
     * unless PatchProxy supplies the result.
     */
    public static final Parcelable.Creator<CmmdtyVisualParameterVO> CREATOR = new Parcelable.Creator<CmmdtyVisualParameterVO>() {
        @Override
        public CmmdtyVisualParameterVO createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 11757, new Class[]{Parcel.class}, CmmdtyVisualParameterVO.class);
            return result.isSupported ? (CmmdtyVisualParameterVO) result.result : new CmmdtyVisualParameterVO(parcel);
        }

        @Override
        public CmmdtyVisualParameterVO[] newArray(int size) {
            return new CmmdtyVisualParameterVO[size];
        }
    };

    /**
     * Gson can create the object through this no-argument constructor; absent JSON keys leave
     * their fields null.
     */
    public CmmdtyVisualParameterVO() {
    }

    /**
     * Mirrors writeToParcel step for step. CmmdtyVisualParameterValueVO.CREATOR rebuilds each
     * element into a fresh ArrayList, and a -1 count yields null.
     */
    public CmmdtyVisualParameterVO(Parcel parcel) {
        this.parameterCode = parcel.readString();
        this.parameterDesc = parcel.readString();
        this.paramPicUrl = parcel.readString();
        this.parameterValList = parcel.createTypedArrayList(CmmdtyVisualParameterValueVO.CREATOR);
    }
}
