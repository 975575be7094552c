/*
 * Holds the recharge order's id, type and total fee as strings, and carries them as a Parcelable.
 * The three strings are read in the Parcel constructor in the same order writeToParcel writes
 * them, and each may be null.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The recharge order.
 */
public class OrderInfoBean implements Parcelable {
    private String payOrderId;
    private String orderType;
    /**
     * The fee stays a string exactly as it came, so no rounding or number parsing happens in this
     * bean.
     */
    private String totalFee;

    public OrderInfoBean() {
    }

    /**
     * The read order payOrderId, orderType, totalFee must match writeToParcel, because a Parcel
     * holds values by position only.
     */
    protected OrderInfoBean(Parcel in) {
        payOrderId = in.readString();
        orderType = in.readString();
        totalFee = in.readString();
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payOrderId);
        dest.writeString(orderType);
        dest.writeString(totalFee);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This is the factory Android uses to rebuild the order, for example when it is read as part
     * of CashierResponseInfoBean.
     */
    public static final Creator<OrderInfoBean> CREATOR = new Creator<OrderInfoBean>() {
        @Override
        public OrderInfoBean createFromParcel(Parcel in) {
            return new OrderInfoBean(in);
        }

        @Override
        public OrderInfoBean[] newArray(int size) {
            return new OrderInfoBean[size];
        }
    };
}
