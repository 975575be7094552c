/*
 * Holds one product parameter value with an optional picture URL, caption text and label, filled
 * by Gson from the JSON keys named in each SerializedName annotation. It also travels between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * four strings in the same order, or fields shift into one another when the object is rebuilt.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <p>类说明：参数值对象</p>
 */

public class CmmdtyVisualParameterValueVO implements Parcelable {

    /**
     * 参数值
     */
    @SerializedName("parameterVal")
    private String parameterVal;
    /**
     * 参数图片地址
     */
    @SerializedName("paramValPicUrl")
    private String paramValPicUrl;
    /**
     * 参数值说明文字
     */
    @SerializedName("paramValPicText")
    private String paramValPicText;
    /**
     * 参数值标签
     */
    @SerializedName("paramValPicLabel")
    private String paramValPicLabel;

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, and it
     * delegates to the Parcel constructor.
     */
    public static final Creator<CmmdtyVisualParameterValueVO> CREATOR = new Creator<CmmdtyVisualParameterValueVO>() {
        @Override
        public CmmdtyVisualParameterValueVO createFromParcel(Parcel in) {
            return new CmmdtyVisualParameterValueVO(in);
        }

        @Override
        public CmmdtyVisualParameterValueVO[] newArray(int size) {
            // The returned array has the requested length with every slot null, and the framework
            // fills it afterwards.
            return new CmmdtyVisualParameterValueVO[size];
        }
    };

    @Override
    public String toString() {
        return "CmmdtyVisualParameterValueVO{" +
                "parameterVal='" + parameterVal + '\'' +
                ", paramValPicUrl='" + paramValPicUrl + '\'' +
                ", paramValPicText='" + paramValPicText + '\'' +
                ", paramValPicLabel='" + paramValPicLabel + '\'' +
                '}';
    }

    public String getParameterVal() {
        return parameterVal;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * CmmdtyVisualParameterValueVO().setParameterVal(v).setParamValPicUrl(u).
     */
    public CmmdtyVisualParameterValueVO setParameterVal(String parameterVal) {
        this.parameterVal = parameterVal;
        return this;
    }

    public String getParamValPicUrl() {
        return paramValPicUrl;
    }

    public CmmdtyVisualParameterValueVO setParamValPicUrl(String paramValPicUrl) {
        this.paramValPicUrl = paramValPicUrl;
        return this;
    }

    public String getParamValPicText() {
        return paramValPicText;
    }

    public CmmdtyVisualParameterValueVO setParamValPicText(String paramValPicText) {
        this.paramValPicText = paramValPicText;
        return this;
    }

    public String getParamValPicLabel() {
        return paramValPicLabel;
    }

    public CmmdtyVisualParameterValueVO setParamValPicLabel(String paramValPicLabel) {
        this.paramValPicLabel = paramValPicLabel;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero states that the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and the matching readString gives null back, so unset fields
        // survive the round trip.
        dest.writeString(this.parameterVal);
        dest.writeString(this.paramValPicUrl);
        dest.writeString(this.paramValPicText);
        dest.writeString(this.paramValPicLabel);
    }

    /**
     * Leaves all four fields null until Gson or the setters fill them.
     */
    public CmmdtyVisualParameterValueVO() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: value, URL, text, label.
     */
    public CmmdtyVisualParameterValueVO(Parcel in) {
        this.parameterVal = in.readString();
        this.paramValPicUrl = in.readString();
        this.paramValPicText = in.readString();
        this.paramValPicLabel = in.readString();
    }
}
