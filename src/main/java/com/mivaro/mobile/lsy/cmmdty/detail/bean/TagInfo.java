/*
 * Groups three lists of tag items (text, explosive and rule tags) and carries them between Android
 * components as a Parcelable. The nested TagItem holds one tag's code, position type, name,
 * content, display style and a selection flag. TagInfo writes its lists with writeTypedList and
 * reads them back through TagItem.CREATOR in the same order, so each list round-trips through
 * TagItem's own parcel format. TagItem equality rests on tagCode alone. Methods with a PatchProxy
 * check return the hook's result when it reports support and run their normal body otherwise.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * The four TAG_ constants are string codes for TagItem.tagType, so comparisons against them must
 * use equals rather than ==.
 */
@Deprecated
public class TagInfo implements Parcelable {

    /**
     * 左上角标签
     */
    public static final String TAG_LEFT_TOP = "1";
    /**
     * 右上角标签
     */
    public static final String TAG_RIGHT_TOP = "2";
    /**
     * 左下角标签
     */
    public static final String TAG_LEFT_BOTTOM = "3";
    /**
     * 右下角标签
     */
    public static final String TAG_RIGHT_BOTTOM = "4";

    /**
     * This static hook slot is read by the PatchProxy checks in TagInfo's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 标签集合信息
     */
    private List<TagItem> textTags;


    /**
     * 爆款标签
     */
    private List<TagItem> explosiveTags;

    /**
     * 规则标签
     */
    private List<TagItem> ruleTags;

    /**
     * Rebuilds a TagInfo through the Parcel constructor unless the hook answers first. newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public TagInfo createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11856, new Class[]{Parcel.class}, TagInfo.class);
            if (proxyResult.isSupported) {
                return (TagInfo)proxyResult.result;
            }
            return new TagInfo(source);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };

    /**
     * Each getter returns the stored list itself, not a copy, so a caller's edits show up in this
     * object.
     */
    public List<TagItem> getRuleTags() {
        return ruleTags;
    }

    public void setRuleTags(List<TagItem> ruleTags) {
        this.ruleTags = ruleTags;
    }

    public List<TagItem> getTextTags() {
        return textTags;
    }

    public void setTextTags(List<TagItem> textTags) {
        this.textTags = textTags;
    }

    public List<TagItem> getExplosiveTags() {
        return explosiveTags;
    }

    public void setExplosiveTags(List<TagItem> explosiveTags) {
        this.explosiveTags = explosiveTags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes textTags, explosiveTags and ruleTags in that order. A null list is written as a
     * marker and reads back as null, not as an empty list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11855, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeTypedList(this.textTags);
        dest.writeTypedList(this.explosiveTags);
        dest.writeTypedList(this.ruleTags);
    }

    /**
     * Leaves all three lists null, so callers must check for null before iterating.
     */
    public TagInfo() {
    }

    /**
     * Must read the lists in the same order writeToParcel wrote them. Swapping two lines would
     * silently exchange, for example, explosive and rule tags.
     */
    public TagInfo(Parcel in) {
        this.textTags = in.createTypedArrayList(TagItem.CREATOR);
        this.explosiveTags = in.createTypedArrayList(TagItem.CREATOR);
        this.ruleTags = in.createTypedArrayList(TagItem.CREATOR);
    }

    /**
     * One tag entry. Its parcel layout is five strings followed by one byte for the selection
     * flag.
     */
    public static class TagItem implements Parcelable {

        /**
         * The nested class has its own hook slot, separate from TagInfo's.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 标签编号
         */
        private String tagCode;

        /**
         * 标签类型
         *
         * @see TagInfo#TAG_LEFT_TOP  左上角标签
         * @see TagInfo#TAG_RIGHT_TOP  右上角标签
         * @see TagInfo#TAG_LEFT_BOTTOM  左下角标签
         * @see TagInfo#TAG_RIGHT_BOTTOM  右下角标签
         */
        private String tagType;

        /**
         * 标签名称
         */
        private String tagName;

        /**
         * 标签内容
         */
        private String tagContent;

        /**
         * 展示样式
         */
        private String displayStyle;

        /**
         * 标签是否被选中
         */
        private boolean isSeleted = false;

        /**
         * Rebuilds each TagItem when TagInfo calls createTypedArrayList with it.
         */
        public static final Creator<TagItem> CREATOR = new Creator<TagItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public TagItem createFromParcel(Parcel source) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11860, new Class[]{Parcel.class}, TagItem.class);
                if (proxyResult.isSupported) {
                    return (TagItem)proxyResult.result;
                }
                return new TagItem(source);
            }

            @Override
            public TagItem[] newArray(int size) {
                return new TagItem[size];
            }
        };

        /**
         * Checks identity first, then an exact class match, so a subclass instance is never equal.
         * Then it compares tagCode only. For example, two items with tagCode "A" but different
         * names or selection states are equal, while an item with a null tagCode equals nothing
         * but itself.
         */
        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11857, new Class[]{Object.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean)proxyResult.result).booleanValue();
            }
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            if (tagCode != null) {
                return tagCode.equals(((TagItem) o).tagCode);
            } else {
                return false;
            }
        }

        /**
         * Uses tagCode alone, or 0 when it is null. This agrees with equals, since equal items
         * always share the same non-null tagCode.
         */
        @Override
        public int hashCode() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11858, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return (Integer)proxyResult.result;
            }
            return tagCode != null ? tagCode.hashCode() : 0;
        }

        /**
         * isSeleted is not part of equals or hashCode, so toggling it does not move the item
         * inside a HashSet or HashMap.
         */
        public boolean isSeleted() {
            return isSeleted;
        }

        public void setSeleted(boolean seleted) {
            isSeleted = seleted;
        }

        public String getTagCode() {
            return tagCode;
        }

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        public String getTagType() {
            return tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagContent() {
            return tagContent;
        }

        public void setTagContent(String tagContent) {
            this.tagContent = tagContent;
        }

        public String getDisplayStyle() {
            return displayStyle;
        }

        public void setDisplayStyle(String displayStyle) {
            this.displayStyle = displayStyle;
        }

        /**
         * Writes tagCode, tagType, tagName, tagContent and displayStyle, then the flag as 1 or 0.
         * The Parcel constructor reads them back in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11859, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.tagCode);
            dest.writeString(this.tagType);
            dest.writeString(this.tagName);
            dest.writeString(this.tagContent);
            dest.writeString(this.displayStyle);
            dest.writeByte(isSeleted ? (byte)1 : (byte)0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * isSeleted starts false through its field initializer. The string fields stay null.
         */
        public TagItem() {
        }

        /**
         * Reads the five strings in write order. Any nonzero byte means selected.
         */
        public TagItem(Parcel in) {
            this.tagCode = in.readString();
            this.tagType = in.readString();
            this.tagName = in.readString();
            this.tagContent = in.readString();
            this.displayStyle = in.readString();
            this.isSeleted = in.readByte() != 0;
        }
    }
}
