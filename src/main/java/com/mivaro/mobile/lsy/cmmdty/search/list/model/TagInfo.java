/*
 * Parcelable holder for three lists of product tags (text, explosive and rule tags), plus string
 * codes for the image corner a tag sits in: "1" top-left, "2" top-right, "3" bottom-left and "4"
 * bottom-right. writeToParcel and the Parcel constructor move the three lists in a fixed order.
 * The nested TagItem does the same for its five strings and its selection flag. TagItem equality
 * and hashing use only tagCode, so two items with the same code count as one in lists and
 * hash-based collections, whatever their names or selection state.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class TagInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<TagItem> textTags;
    private List<TagItem> explosiveTags;
    private List<TagItem> ruleTags;
    //标签位置

    //表识图片标签左上角
    public static final String TAG_LEFT_TOP = "1";
    //表识图片标签右上角
    public static final String TAG_RIGHT_TOP = "2";
    //表识图片标签左下角
    public static final String TAG_LEFT_BOTTOM = "3";
    //表识图片标签右下角
    public static final String TAG_RIGHT_BOTTOM = "4";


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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is text, explosive, then rule tags, and the Parcel constructor reads in that
        // same order. Any list that is null here comes back as null.
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 13857, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            dest.writeTypedList(this.textTags);
            dest.writeTypedList(this.explosiveTags);
            dest.writeTypedList(this.ruleTags);
        }
    }

    public TagInfo() {
    }

    public TagInfo(Parcel in) {
        this.textTags = in.createTypedArrayList(TagItem.CREATOR);
        this.explosiveTags = in.createTypedArrayList(TagItem.CREATOR);
        this.ruleTags = in.createTypedArrayList(TagItem.CREATOR);
    }

    public static final Parcelable.Creator<TagInfo> CREATOR = new Parcelable.Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13858, new Class[]{Parcel.class}, TagInfo.class);
            if (proxy.isSupported) {
                return (TagInfo) proxy.result;
            }
            return new TagInfo(source);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };

    /**
     * One tag: code, type, name, content and display style as strings, plus a selection flag that
     * starts false and is parcelled along with them.
     */
    public static class TagItem implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String tagCode;
        private String tagType;
        private String tagName;
        private String tagContent;
        private String displayStyle;
        private boolean isSeleted = false;

        public boolean isSeleted() {
            return isSeleted;
        }

        public void setSeleted(boolean seleted) {
            isSeleted = seleted;
        }

        public TagItem() {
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 13861, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                dest.writeString(this.tagCode);
                dest.writeString(this.tagType);
                dest.writeString(this.tagName);
                dest.writeString(this.tagContent);
                dest.writeString(this.displayStyle);
                // The boolean goes out as one byte, 1 or 0. The reader treats any non-zero byte as
                // true.
                dest.writeByte(this.isSeleted ? (byte) 1 : (byte) 0);
            }
        }

        /**
         * Reads in writeToParcel's order, so a new field has to be added at the same position on
         * both sides.
         */
        public TagItem(Parcel in) {
            this.tagCode = in.readString();
            this.tagType = in.readString();
            this.tagName = in.readString();
            this.tagContent = in.readString();
            this.displayStyle = in.readString();
            this.isSeleted = in.readByte() != 0;
        }

        public static final Parcelable.Creator<TagItem> CREATOR = new Parcelable.Creator<TagItem>() {
            @Override
            public TagItem createFromParcel(Parcel source) {
                // A supported proxy result is used instead of reading the parcel.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13862, new Class[]{Parcel.class}, TagItem.class);
                if (proxy.isSupported) {
                    return (TagItem) proxy.result;
                }
                return new TagItem(source);
            }

            @Override
            public TagItem[] newArray(int size) {
                return new TagItem[size];
            }
        };

        @Override
        public boolean equals(Object obj) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13859, new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            // The same-reference check comes first, so an item with a null tagCode still equals
            // itself. Two distinct items with null codes are never equal. Any other pair is equal
            // exactly when their tagCodes match, e.g. two items with code "A1" but different
            // names.
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            return tagCode == null ? false : tagCode.equals(((TagItem) obj).tagCode);
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13860, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return (int) proxy.result;
            }
            // Hashes tagCode alone, or 0 when it is null. This matches equals: items that are
            // equal always share a code, and so a hash.
            return tagCode == null ? 0 : tagCode.hashCode();
        }
    }
}
