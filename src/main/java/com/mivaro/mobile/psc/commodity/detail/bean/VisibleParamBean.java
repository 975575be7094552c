/*
 * Describes one first-screen parameter of an item: its id, name and value, a small image, and a
 * full-size image with its title and content. The four-argument constructor fills only id, small
 * image, name and value, and the full-image fields stay null until their chained setters run. The
 * bean crosses component boundaries as a Parcelable. writeToParcel and the Parcel constructor
 * handle all seven strings in one fixed order, and CREATOR connects them.
 */
package com.mivaro.mobile.psc.commodity.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首屏参数
 */
public class VisibleParamBean implements Parcelable {
    public static final String ID_MORE_VISIBLE_PARAM = "idMoreVisibleParam";
    //参数ID
    private String paramId;
    //参数小图
    private String smallImageUrl;
    //参数大图
    private String fullImageUrl;
    //大图标题
    private String fullImageTitle;
    //大图内容
    private String fullImageContent;
    //参数名称
    private String paramName;
    //参数值
    private String paramValue;

    @Override
    public String toString() {
        // Prints all seven fields, including the three full-image ones that the four-argument
        // constructor leaves null.
        return "VisibleParamBean{" +
                "paramId='" + paramId + '\'' +
                ", smallImageUrl='" + smallImageUrl + '\'' +
                ", fullImageUrl='" + fullImageUrl + '\'' +
                ", fullImageTitle='" + fullImageTitle + '\'' +
                ", fullImageContent='" + fullImageContent + '\'' +
                ", paramName='" + paramName + '\'' +
                ", paramValue='" + paramValue + '\'' +
                '}';
    }

    public String getFullImageUrl() {
        return fullImageUrl;
    }

    public VisibleParamBean setFullImageUrl(String fullImageUrl) {
        // Setters return this, e.g. new VisibleParamBean(id, img, name,
        // value).setFullImageUrl(u).setFullImageTitle(t) builds a bean with both images.
        this.fullImageUrl = fullImageUrl;
        return this;
    }

    public String getFullImageTitle() {
        return fullImageTitle;
    }

    public VisibleParamBean setFullImageTitle(String fullImageTitle) {
        this.fullImageTitle = fullImageTitle;
        return this;
    }

    public String getFullImageContent() {
        return fullImageContent;
    }

    public VisibleParamBean setFullImageContent(String fullImageContent) {
        this.fullImageContent = fullImageContent;
        return this;
    }

    /**
     * Empty constructor for field-by-field setup through the chained setters; every field starts
     * null.
     */
    public VisibleParamBean() {
    }

    //首屏参数bean的构建构造器
    public VisibleParamBean(String paramId, String smallImageUrl, String paramName, String paramValue) {
        // Full-image url, title and content are not set here and stay null, so a bean built this
        // way parcels three nulls unless the setters are called first.
        this.paramId = paramId;
        this.smallImageUrl = smallImageUrl;
        this.paramName = paramName;
        this.paramValue = paramValue;
    }

    public String getParamId() {
        return paramId;
    }

    public VisibleParamBean setParamId(String paramId) {
        this.paramId = paramId;
        return this;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public VisibleParamBean setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
        return this;
    }

    public String getParamName() {
        return paramName;
    }

    public VisibleParamBean setParamName(String paramName) {
        this.paramName = paramName;
        return this;
    }

    public String getParamValue() {
        return paramValue;
    }

    public VisibleParamBean setParamValue(String paramValue) {
        this.paramValue = paramValue;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, small image, full image url, title, content, name, value, and it
        // must match the reads in the Parcel constructor exactly.
        dest.writeString(this.paramId);
        dest.writeString(this.smallImageUrl);
        dest.writeString(this.fullImageUrl);
        dest.writeString(this.fullImageTitle);
        dest.writeString(this.fullImageContent);
        dest.writeString(this.paramName);
        dest.writeString(this.paramValue);
    }

    protected VisibleParamBean(Parcel in) {
        // Reads back in the written order. All seven fields are strings, so a mismatched order
        // would silently swap values rather than throw.
        this.paramId = in.readString();
        this.smallImageUrl = in.readString();
        this.fullImageUrl = in.readString();
        this.fullImageTitle = in.readString();
        this.fullImageContent = in.readString();
        this.paramName = in.readString();
        this.paramValue = in.readString();
    }

    /**
     * The platform looks up this static Creator to rebuild beans from a parcel.
     */
    public static final Parcelable.Creator<VisibleParamBean> CREATOR = new Parcelable.Creator<VisibleParamBean>() {
        @Override
        public VisibleParamBean createFromParcel(Parcel source) {
            return new VisibleParamBean(source);
        }

        @Override
        public VisibleParamBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new VisibleParamBean[size];
        }
    };
}
