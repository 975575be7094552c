/*
 * Holds a tag's name and value strings as a Parcelable, so CREATOR can rebuild an instance through
 * the Parcel constructor.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标签信息实体类
 */
public class TagInfo implements Parcelable {
    /**
     * 标签名称
     */
    private String tagName;

    /**
     * 标签value
     */
    private String tagValue;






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

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagName);
        dest.writeString(tagValue);
    }

    public TagInfo() {
    }

    /**
     * Reads tagName and then tagValue, matching the write order in writeToParcel, so the two
     * methods must change together.
     */
    public TagInfo(Parcel in) {
        tagName = in.readString();
        tagValue = in.readString();
    }

}
