/*
 * Holds one tag's code, name, type, title and text strings and implements Parcelable, so an
 * instance can be written to an Android Parcel and rebuilt by CREATOR through the Parcel
 * constructor.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标签项实体类
 */
public class TagItem implements Parcelable {
    /**
     * 标签code
     */
    private String tagCode;
    /**
     * 标签name
     */
    private String tagName;
    /**
     * 标签类型
     */
    private String tagType;
    /**
     * 标签标题
     */
    private String tagTitle;
    /**
     * 标签文本
     */
    private String tagText;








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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagCode);
        dest.writeString(tagName);
        dest.writeString(tagType);
        dest.writeString(tagTitle);
        dest.writeString(tagText);
    }

    public TagItem() {
    }

    /**
     * Reads the five strings in exactly the order that writeToParcel writes them; adding, removing
     * or reordering a field in only one of the two shifts every read after it.
     */
    public TagItem(Parcel in) {
        tagCode = in.readString();
        tagName = in.readString();
        tagType = in.readString();
        tagTitle = in.readString();
        tagText = in.readString();
    }

}
