/*
 * Carries a commodity's plain parameter text together with its list of visual parameter entries,
 * and implements Parcelable so instances can be written to and rebuilt from a Parcel.
 * writeToParcel writes the string first and then the typed list, and the Parcel constructor reads
 * them back in that same order through CmmdtyVisualParameterVO.CREATOR; changing the order on one
 * side breaks the round trip. The setters return this so calls can be chained.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class DisplayParamVO implements Parcelable {
    /**
     * When the redirect reports isSupported, toString and createFromParcel return its result, and
     * writeToParcel writes nothing.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 普通参数（非可见参数）
     */
    private String commonParam;
    /**
     * 可见参数
     */
    private List<CmmdtyVisualParameterVO> cmmdtyVisualParameterVOList;

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11784, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : "DisplayParamVO{commonParam='" + this.commonParam + "', cmmdtyVisualParameterVOList=" + this.cmmdtyVisualParameterVOList + '}';
    }

    public String getCommonParam() {
        return this.commonParam;
    }

    public DisplayParamVO setCommonParam(String commonParam) {
        this.commonParam = commonParam;
        return this;
    }

    public List<CmmdtyVisualParameterVO> getCmmdtyVisualParameterVOList() {
        return this.cmmdtyVisualParameterVOList;
    }

    public DisplayParamVO setCmmdtyVisualParameterVOList(List<CmmdtyVisualParameterVO> cmmdtyVisualParameterVOList) {
        this.cmmdtyVisualParameterVOList = cmmdtyVisualParameterVOList;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor below: string first, then the
        // typed list.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11785, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(this.commonParam);
            dest.writeTypedList(this.cmmdtyVisualParameterVOList);
        }
    }

    public DisplayParamVO() {
    }

    public DisplayParamVO(Parcel in) {
        this.commonParam = in.readString();
        // createTypedArrayList rebuilds each element with CmmdtyVisualParameterVO.CREATOR,
        // mirroring writeTypedList in writeToParcel.
        this.cmmdtyVisualParameterVOList = in.createTypedArrayList(CmmdtyVisualParameterVO.CREATOR);
    }

    public static final Parcelable.Creator<DisplayParamVO> CREATOR = new Parcelable.Creator<DisplayParamVO>() {


        // Delegates to the Parcel constructor unless the redirect supplies the instance.
        public DisplayParamVO createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11786, new Class[]{Parcel.class}, DisplayParamVO.class);
            return proxy.isSupported ? (DisplayParamVO) proxy.result : new DisplayParamVO(source);
        }


        public DisplayParamVO[] newArray(int size) {
            return new DisplayParamVO[size];
        }
    };
}
