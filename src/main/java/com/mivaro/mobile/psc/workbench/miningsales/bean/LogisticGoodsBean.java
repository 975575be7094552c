/*
 * Carries one goods line of a logistics list, its order item number, a selected flag and an image
 * string, and lets Android pass it between components as a Parcelable. writeToParcel writes
 * string, byte, string, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Changing the order, or adding a field on one side only, shifts every later
 * read.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物流模块:物流列表商品对应属性
 * 
 * 
 */
public class LogisticGoodsBean implements Parcelable {
    private String orderItemNo;// 订单行号
    private boolean isSelected;// 是否选中
    private String imageUrlList;// 地址图片

    public String getOrderItemNo() {
        return orderItemNo;
    }

    public void setOrderItemNo(String orderItemNo) {
        this.orderItemNo = orderItemNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(String imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public LogisticGoodsBean() {
    }

    protected LogisticGoodsBean(Parcel in) {
        orderItemNo = in.readString();
        // Any non-zero byte reads back as true; writeToParcel only ever writes 1 or 0.
        isSelected = in.readByte() != 0;
        imageUrlList = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderItemNo);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(imageUrlList);
    }

    public static final Parcelable.Creator<LogisticGoodsBean> CREATOR = new Parcelable.Creator<LogisticGoodsBean>() {
        @Override
        public LogisticGoodsBean createFromParcel(Parcel source) {
            return new LogisticGoodsBean(source);
        }

        @Override
        public LogisticGoodsBean[] newArray(int size) {
            return new LogisticGoodsBean[size];
        }
    };
}
