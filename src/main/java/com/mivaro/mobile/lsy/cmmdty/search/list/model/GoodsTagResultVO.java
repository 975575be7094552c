/*
 * Carries one display tag (code, type, style, sort position, name and content) and can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order, and the framework rebuilds instances through the CREATOR field. toString,
 * writeToParcel and createFromParcel first ask PatchProxy, using the shared static
 * changeQuickRedirect, and when it reports isSupported they use its outcome instead of running
 * their own body. Setters return this, so a tag can be built with new
 * GoodsTagResultVO().setTagCode("c").setTagType(1).
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 标签
 */
public class GoodsTagResultVO  implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13767, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Example: with tagCode "c", tagType 1 and everything else unset, this yields
            // GoodsTagResultVO{tagCode='c', tagType=1, displayStyle=0, displaySort=0,
            // tagName='null', tagContent='null'}, because null strings print as null inside the
            // quotes.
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


    private String tagCode;   /*标签编码*/
    private int tagType;   /*标签类型*/
    private int displayStyle;   /*展示样式*/
    private int displaySort;   /*标签位置顺序*/
    private String tagName;   /*标签名称*/
    private String tagContent;  /*标签内容*/

    public String getTagCode() {
        return tagCode;
    }

    public GoodsTagResultVO setTagCode(String tagCode) {
        this.tagCode = tagCode;
        return this;
    }

    public int getTagType() {
        return tagType;
    }

    public GoodsTagResultVO setTagType(int tagType) {
        this.tagType = tagType;
        return this;
    }

    public int getDisplayStyle() {
        return displayStyle;
    }

    public GoodsTagResultVO setDisplayStyle(int displayStyle) {
        this.displayStyle = displayStyle;
        return this;
    }

    public int getDisplaySort() {
        return displaySort;
    }

    public GoodsTagResultVO setDisplaySort(int displaySort) {
        this.displaySort = displaySort;
        return this;
    }

    public String getTagName() {
        return tagName;
    }

    public GoodsTagResultVO setTagName(String tagName) {
        this.tagName = tagName;
        return this;
    }

    public String getTagContent() {
        return tagContent;
    }

    public GoodsTagResultVO setTagContent(String tagContent) {
        this.tagContent = tagContent;
        return this;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled form contains no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the proxy handles the call, the method returns here and writes none of the fields.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13768, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //按照成员变量的顺序进行写入
        dest.writeString(this.tagCode);
        // Three ints sit between tagCode and tagName. Adding, removing or reordering a write here
        // without the same change in the Parcel constructor shifts every later read onto the wrong
        // slot.
        dest.writeInt(this.tagType);
        dest.writeInt(this.displayStyle);
        dest.writeInt(this.displaySort);
        dest.writeString(this.tagName);
        dest.writeString(this.tagContent);
    }

    /**
     * Parcelable requires a public static field with exactly this name, and the framework uses it
     * to recreate objects from a Parcel.
     */
    public static final Creator<GoodsTagResultVO> CREATOR = new Creator<GoodsTagResultVO>() {
        @Override
        public GoodsTagResultVO createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13769, new Class[]{Parcel.class}, GoodsTagResultVO.class);
            return result.isSupported ? (GoodsTagResultVO) result.result : new GoodsTagResultVO(source);
        }

        @Override
        public GoodsTagResultVO[] newArray(int size) {
            // Returns an array of size null slots, which the caller fills afterwards.
            return new GoodsTagResultVO[size];
        }
    };

    /**
     * Leaves the three strings null and the three ints 0 until setters are called.
     */
    public GoodsTagResultVO() {
    }

    /**
     * 按照写出的变量顺序进行读取，一一对应
     */
    public GoodsTagResultVO(Parcel source) {
        // Reads must happen in the same sequence as the writes in writeToParcel: string, int, int,
        // int, string, string.
        tagCode = source.readString();
        tagType = source.readInt();
        displayStyle = source.readInt();
        displaySort = source.readInt();
        tagName = source.readString();
        tagContent = source.readString();
    }

}
