/*
 * Describes one standard parameter on a product detail: its id, name and value, a small image, and
 * a full image with a title and content. It is built either by the four-argument constructor or by
 * the no-arg constructor plus setters. Every setter returns this, so calls can be chained.
 * writeToParcel and the Parcel constructor share one order of seven strings for passing the object
 * between Android components.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VisibleParamBean implements Parcelable {
    public static final String ID_MORE_VISIBLE_PARAM = "idMoreVisibleParam"; // 更多按钮可显示_paramID
    /**
     * This static hook slot is read by the PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String paramId;// 标准参数_paramID
    private String smallImageUrl;// 标准参数_小图，smallImageUrl
    private String fullImageUrl;// 标准参数_大图，fullImageUrl
    private String fullImageTitle;// 标准参数_大图标题，fullImageTitle
    private String fullImageContent;// 标准参数_大图内容，fullImageContent
    private String paramName;// 标准参数_参数名，paramName
    private String paramValue;// 标准参数_参数值，paramValue

    public String getParamId() {
        return paramId;
    }

    /**
     * Leaves all seven fields null.
     */
    public VisibleParamBean() {
    }

    public String getFullImageUrl() {
        return fullImageUrl;
    }

    /**
     * Returns this so that a bean can be built in one expression, for example new
     * VisibleParamBean().setParamId(id).setFullImageUrl(url).
     */
    public VisibleParamBean setFullImageUrl(String fullImageUrl) {
        this.fullImageUrl = fullImageUrl;
        return this;
    }

    /**
     * Prints all seven fields. A null prints inside its quotes, as fullImageUrl='null'.
     */
    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11864, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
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
     * Sets only the id, the small image, the name and the value. fullImageUrl, fullImageTitle and
     * fullImageContent stay null until their setters are called.
     */
    public VisibleParamBean(String paramId, String smallImageUrl, String paramName, String paramValue) {
        this.paramId = paramId;
        this.smallImageUrl = smallImageUrl;
        this.paramName = paramName;
        this.paramValue = paramValue;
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
        return 0;
    }

    /**
     * Writes paramId, smallImageUrl, fullImageUrl, fullImageTitle, fullImageContent, paramName and
     * paramValue in this order. The Parcel constructor depends on that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11865, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.paramId);
        dest.writeString(this.smallImageUrl);
        dest.writeString(this.fullImageUrl);
        dest.writeString(this.fullImageTitle);
        dest.writeString(this.fullImageContent);
        dest.writeString(this.paramName);
        dest.writeString(this.paramValue);
    }

    /**
     * Reads the seven strings in the order written. Moving one line would shift each later value
     * into the wrong field.
     */
    public VisibleParamBean(Parcel in) {
        this.paramId = in.readString();
        this.smallImageUrl = in.readString();
        this.fullImageUrl = in.readString();
        this.fullImageTitle = in.readString();
        this.fullImageContent = in.readString();
        this.paramName = in.readString();
        this.paramValue = in.readString();
    }

    /**
     * Rebuilds a bean through the Parcel constructor unless the hook answers. This initializer
     * comes after the methods in the file, but as a static field it is still ready before any
     * instance is unparcelled.
     */
    public static final Creator<VisibleParamBean> CREATOR = new Creator<VisibleParamBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public VisibleParamBean createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11866, new Class[]{Parcel.class}, VisibleParamBean.class);
            if (proxyResult.isSupported) {
                return (VisibleParamBean)proxyResult.result;
            }
            return new VisibleParamBean(source);
        }

        @Override
        public VisibleParamBean[] newArray(int size) {
            return new VisibleParamBean[size];
        }
    };
}
