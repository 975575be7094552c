/*
 * Describes one tag by a code, name and content, plus three int values for type, display style and
 * display sort. Setters return this for chaining. The class moves between Android components as a
 * Parcelable. writeToParcel writes three strings and three ints in a fixed mixed order, and the
 * Parcel constructor, reached through CREATOR, reads the same sequence back. toString,
 * writeToParcel and createFromParcel each ask the Robust patch hook first and skip their own body
 * when a patch answers.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @Description 商品详情页标签
 */
public class GoodsTagResultVO implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tagCode;
    /**
     * The int fields default to 0, so a tag from the empty constructor has tagType, displayStyle
     * and displaySort all 0 until set.
     */
    private int tagType;
    private int displayStyle;
    private int displaySort;
    private String tagName;
    private String tagContent;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11795, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // The int fields print unquoted and the String fields print quoted, with null shown as
            // 'null'.
            return "GoodsTagResultVO{" +
                    "tagCode='" + tagCode + '\'' +
                    ", tagType=" + tagType +
                    ", displayStyle=" + displayStyle +
                    ", displaySort=" + displaySort +
                    ", tagName='" + tagName + '\'' +
                    ", tagContent='" + tagContent + '\'' +
                    '}';
        }
    }

    public String getTagCode() { return tagCode; }

    /**
     * Returns this, so a tag can be built in one chain such as new
     * GoodsTagResultVO().setTagCode(c).setTagType(t).
     */
    public GoodsTagResultVO setTagCode(String tagCode) {
        this.tagCode = tagCode;
        return this;
    }

    public int getTagType() { return tagType; }

    public GoodsTagResultVO setTagType(int tagType) {
        this.tagType = tagType;
        return this;
    }

    public int getDisplayStyle() { return displayStyle; }

    public GoodsTagResultVO setDisplayStyle(int displayStyle) {
        this.displayStyle = displayStyle;
        return this;
    }

    public int getDisplaySort() { return displaySort; }

    public GoodsTagResultVO setDisplaySort(int displaySort) {
        this.displaySort = displaySort;
        return this;
    }

    public String getTagName() { return tagName; }

    public GoodsTagResultVO setTagName(String tagName) {
        this.tagName = tagName;
        return this;
    }

    public String getTagContent() { return tagContent; }

    public GoodsTagResultVO setTagContent(String tagContent) {
        this.tagContent = tagContent;
        return this;
    }

    public GoodsTagResultVO() {}

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes run only when no patch handles the call.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11796, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The sequence is String, int, int, int, String, String. A Parcel keeps no field
            // names, so the reader must call readString and readInt at the same positions; one
            // type mismatch shifts every later value.
            dest.writeString(this.tagCode);
            dest.writeInt(this.tagType);
            dest.writeInt(this.displayStyle);
            dest.writeInt(this.displaySort);
            dest.writeString(this.tagName);
            dest.writeString(this.tagContent);
        }
    }

    /**
     * Mirrors writeToParcel step by step, e.g. a tag written as ("T1", 2, 0, 5, "new", null) reads
     * back with tagType 2, displayStyle 0, displaySort 5 and a null tagContent.
     */
    public GoodsTagResultVO(Parcel in) {
        this.tagCode = in.readString();
        this.tagType = in.readInt();
        this.displayStyle = in.readInt();
        this.displaySort = in.readInt();
        this.tagName = in.readString();
        this.tagContent = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances; createFromParcel asks the
     * patch hook, then falls back to the Parcel constructor.
     */
    public static final Parcelable.Creator<GoodsTagResultVO> CREATOR = new Parcelable.Creator<GoodsTagResultVO>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GoodsTagResultVO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11797, new Class[]{Parcel.class}, GoodsTagResultVO.class);
            if (result.isSupported) {
                return (GoodsTagResultVO) result.result;
            } else {
                return new GoodsTagResultVO(source);
            }
        }

        @Override
        public GoodsTagResultVO[] newArray(int size) {
            // Returns an array of the requested size with all slots null.
            return new GoodsTagResultVO[size];
        }
    };
}
