/*
 * Parcelable holder for one goods line (an order line number, a selection flag and an image
 * field), so it can be passed between Android components. The Parcel constructor must read values
 * in exactly the order writeToParcel writes them.
 */
package com.mivaro.mobile.lsy.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LogisticGoodsBean implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 订单行号
     */
    private String orderItemNo;
    /**
     * 是否被选中
     */
    private boolean isSelected;
    /**
     * 图片列表
     */
    private String imageUrlList;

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

    public LogisticGoodsBean(Parcel in) {
        orderItemNo = in.readString();
        // The boolean travels as one byte: any nonzero value reads back as true, which matches the
        // 1 or 0 written by writeToParcel.
        isSelected = in.readByte() != 0;
        imageUrlList = in.readString();
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes orderItemNo, then the flag as a byte, then imageUrlList. Adding or reordering fields
     * needs the same change in the Parcel constructor, or unparceled objects get shifted values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 15972, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(orderItemNo);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(imageUrlList);
    }

    /**
     * Android finds this creator through the public static field named CREATOR, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<LogisticGoodsBean> CREATOR = new Creator<LogisticGoodsBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public LogisticGoodsBean createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 15973, new Class[]{Parcel.class}, LogisticGoodsBean.class);
            if (result.isSupported) {
                return (LogisticGoodsBean) result.result;
            } else {
                return new LogisticGoodsBean(in);
            }
        }

        // Returns an array of the requested size filled with nulls.
        @Override
        public LogisticGoodsBean[] newArray(int size) {
            return new LogisticGoodsBean[size];
        }
    };
}
