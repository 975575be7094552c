/*
 * Holds a product property's name, value and code strings and implements Parcelable, so an
 * instance can be written to an Android Parcel and rebuilt by CREATOR through the Parcel
 * constructor.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品属性实体类
 */
public class ProductProperty implements Parcelable {
    /**
     * 属性名称
     */
    private String name;
    /**
     * 属性值
     */
    private String value;
    /**
     * 属性code
     */
    private String code;


    public static final Creator<ProductProperty> CREATOR = new Creator<ProductProperty>() {
        @Override
        public ProductProperty createFromParcel(Parcel in) {
            return new ProductProperty(in);
        }

        @Override
        public ProductProperty[] newArray(int size) {
            return new ProductProperty[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(code);
    }

    public ProductProperty() {
    }

    /**
     * Must read name, value and code in the same order that writeToParcel writes them; a field
     * changed in only one of the two misaligns every string read after it.
     */
    public ProductProperty(Parcel in) {
        name = in.readString();
        value = in.readString();
        code = in.readString();
    }

}
