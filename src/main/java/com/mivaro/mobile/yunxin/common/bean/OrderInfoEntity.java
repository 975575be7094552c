/*
 * Describes one order: its ids, image, total, time, status, category, delivery and install types,
 * a check flag and the list of line items. Amounts and times are kept as strings, so no parsing or
 * arithmetic happens here. The accessors read and write the fields directly, and toString is the
 * one method that first defers to the Robust PatchProxy hook.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class OrderInfoEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String commodityCategory;
    private String deliveryType;
    private String installType;
    /**
     * Defaults to false; it is read through isCheck() and written through setCheck(), the accessor
     * names that pair with this field.
     */
    private boolean isCheck = false;
    private String omsOrderId;
    private String orderId;
    private String orderImageUrl;
    /**
     * Held by reference: setOrderItemList keeps the caller's list and getOrderItemList returns
     * that same list, so changes made through either are shared.
     */
    private List<OrderItemInfoEntity> orderItemList;
    private String orderStatus;
    private String orderTime;
    /**
     * Kept as text, so its format and currency are whatever the caller supplied.
     */
    private String totalAmount;

    public String getOrderImageUrl() {
        return this.orderImageUrl;
    }

    public void setOrderImageUrl(String orderImageUrl) {
        this.orderImageUrl = orderImageUrl;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTotalAmount() {
        return this.totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOrderTime() {
        return this.orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<OrderItemInfoEntity> getOrderItemList() {
        return this.orderItemList;
    }

    public void setOrderItemList(List<OrderItemInfoEntity> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public String getCommodityCategory() {
        return this.commodityCategory;
    }

    public void setCommodityCategory(String commodityCategory) {
        this.commodityCategory = commodityCategory;
    }

    public String getDeliveryType() {
        return this.deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getInstallType() {
        return this.installType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    public String getOmsOrderId() {
        return this.omsOrderId;
    }

    public void setOmsOrderId(String omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39802, new Class[0], String.class);
        // orderItemList is printed through List.toString, which calls each item's toString; a null
        // list prints as null.
        return proxy.isSupported ? (String) proxy.result : "OrderInfoEntity{orderImageUrl='" + this.orderImageUrl + '\'' + "orderId='" + this.orderId + "', totalAmount='" + this.totalAmount + "', orderTime='" + this.orderTime + "', orderStatus='" + this.orderStatus + "', orderItemList=" + this.orderItemList + ", commodityCategory='" + this.commodityCategory + "', deliveryType='" + this.deliveryType + "', installType=" + this.installType + ", isCheck=" + this.isCheck + ", omsOrderId=" + this.omsOrderId + '}';
    }
}
