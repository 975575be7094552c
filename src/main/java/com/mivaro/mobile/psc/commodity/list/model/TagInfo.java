/*
 * Describes the tags attached to a product in search results as two lists of TagItem, text tags
 * and explosive tags, both parcelled as typed lists. TagItem holds one tag's code, type, name,
 * content, display style and a selection flag, and its identity for equals and hashCode is the tag
 * code alone. The position constants give the string codes for the four corners. The only TagInfo
 * constructor reads from a Parcel, so the two lists must be written and read in the same order.
 */
package com.mivaro.mobile.psc.commodity.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述：搜索结果商品的标签信息
 *
 */

public class TagInfo implements Parcelable {

    /**
     * 标签的位置：
     * 左上=1,右上=2,左下=3,右下=4
     */
    public static final String TAG_LEFT_TOP = "1";
    public static final String TAG_RIGHT_TOP = "2";
    public static final String TAG_LEFT_BOTTOM = "3";
    public static final String TAG_RIGHT_BOTTOM = "4";

    /**
     * Written and read before explosiveTags. Swapping the order in only one of writeToParcel and
     * the constructor would swap the two lists after unparcelling.
     */
    private List<TagItem> textTags;
    private List<TagItem> explosiveTags;

    protected TagInfo(Parcel in) {
        // createTypedArrayList yields null when the matching writeTypedList was given null, so
        // either getter may return null.
        textTags = in.createTypedArrayList(TagItem.CREATOR);
        explosiveTags = in.createTypedArrayList(TagItem.CREATOR);
    }

    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel in) {
            return new TagInfo(in);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(textTags);
        dest.writeTypedList(explosiveTags);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public static class TagItem implements Parcelable {

        private String tagCode;
        private String tagType;
        private String tagName;
        private String tagContent;
        private String displayStyle;
        /**
         * Travels through the parcel as one byte written after the five strings, 1 for true and 0
         * for false.
         */
        private boolean isSeleted = false;

        protected TagItem(Parcel in) {
            tagCode = in.readString();
            tagType = in.readString();
            tagName = in.readString();
            tagContent = in.readString();
            displayStyle = in.readString();
            // Any non-zero byte reads back as true.
            isSeleted = in.readByte() != 0;
        }

        public static final Creator<TagItem> CREATOR = new Creator<TagItem>() {
            @Override
            public TagItem createFromParcel(Parcel in) {
                return new TagItem(in);
            }

            @Override
            public TagItem[] newArray(int size) {
                return new TagItem[size];
            }
        };

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            TagItem tagItem = (TagItem) obj;

            return tagCode != null && tagCode.equals(tagItem.tagCode);

        }

        @Override
        public int hashCode() {
            // Uses tagCode alone to stay consistent with equals. The code is dereferenced
            // directly, so an item used as a hash key needs a non-null tagCode.
            return tagCode.hashCode();
        }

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tagCode);
            dest.writeString(tagType);
            dest.writeString(tagName);
            dest.writeString(tagContent);
            dest.writeString(displayStyle);
            dest.writeByte((byte) (isSeleted ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
