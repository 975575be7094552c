/*
 * Keeps one order card's values as Strings, each getter returning what its setter stored; because
 * it is Serializable, a whole card can be handed on as one object.
 */
package com.mivaro.mobile.yunxin.common.bean;

import java.io.Serializable;

/**
 * An order sent as a card in a chat.
 */
public class OrderCardInfoEntity implements Serializable {
    /**
     * orderNo and omsOrderId are two separate ids; neither is derived from the other, and either
     * may be null if never set.
     */
    private String orderNo;
    private String omsOrderId;
    private String orderDate;
    /**
     * Price, date and quantity are text, not numbers, so any sum or comparison needs parsing by
     * the caller.
     */
    private String orderPrice;
    private String orderImageUrl;
    private String quantity;
    private String vendorCode;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOmsOrderId() {
        return omsOrderId;
    }

    public void setOmsOrderId(String omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderImageUrl() {
        return orderImageUrl;
    }

    public void setOrderImageUrl(String orderImageUrl) {
        this.orderImageUrl = orderImageUrl;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }
}
