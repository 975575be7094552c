/*
 * Parcelable base for every area level, carrying an id and a name. Subclasses call its parcel
 * constructor and its writeToParcel first and then add their child list, so the parent fields
 * always come first in the parcel.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个区域（省、市、区或乡镇）：编码与名称；选择列表显示它的名称
 */
public class MSTBaseAreaBean implements Parcelable {
    private String id;
    private String name;

    public static final Creator<MSTBaseAreaBean> CREATOR = new Creator<MSTBaseAreaBean>() {
        @Override
        public MSTBaseAreaBean createFromParcel(Parcel in) {
            return new MSTBaseAreaBean(in);
        }

        @Override
        public MSTBaseAreaBean[] newArray(int size) {
            return new MSTBaseAreaBean[size];
        }
    };

    public MSTBaseAreaBean() {
    }

    protected MSTBaseAreaBean(Parcel in) {
        // Read order must match writeToParcel, id then name; changing only one side would swap the
        // two values.
        this.id = in.readString();
        this.name = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 列表中显示的名称
     */
    public String getAreaName() {
        // Same value as getName, under the name the picker list reads.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }
}
