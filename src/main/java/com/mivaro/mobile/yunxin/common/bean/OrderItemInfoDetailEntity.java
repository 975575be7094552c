/*
 * Extends the order item with order-level fields and a button, so one object carries both the item
 * values it inherits and the order they belong to; it is Serializable through its parent.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;

/**
 * One item of an order in the order list dialog, with the button that the robot template gives it.
 */
public class OrderItemInfoDetailEntity extends OrderItemInfoEntity {
    /**
     * orderId and omsOrderId are stored apart from the inherited itemId; setting one never changes
     * another.
     */
    private String orderId;
    private String omsOrderId;
    private String orderStatus;
    private String orderTime;
    /**
     * priceAmount and count are fields of their own, separate from the inherited price, totalPrice
     * and quantity, so the same object can hold differing values in each.
     */
    private String priceAmount;
    private String count;
    private String vendorName;
    /**
     * Held by reference: the getter returns the very object that was passed to setButton.
     */
    private RobotMsgTemplate.ButtonObj button;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOmsOrderId() {
        return omsOrderId;
    }

    public void setOmsOrderId(String omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(String priceAmount) {
        this.priceAmount = priceAmount;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public RobotMsgTemplate.ButtonObj getButton() {
        return button;
    }

    public void setButton(RobotMsgTemplate.ButtonObj button) {
        this.button = button;
    }
}
