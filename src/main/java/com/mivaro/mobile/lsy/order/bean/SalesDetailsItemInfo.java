/*
 * Groups one supplier's sales order items for the detail screen, filled through its setters rather
 * than read from an answer, reusing SalesDetailsInfo.DataBean.OrderItemBean for the items.
 * setOrderItem stores the list it is given without copying, so later changes to that list show
 * through this object.
 */
package com.mivaro.mobile.lsy.order.bean;

import java.util.List;

/**
 * The items of a sales order that one supplier sends, grouped on the detail screen.
 */
public class SalesDetailsItemInfo {
    private String supplierCode;
    private String supplierName;
    private String orderType;
    private List<SalesDetailsInfo.DataBean.OrderItemBean> orderItem;

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public List<SalesDetailsInfo.DataBean.OrderItemBean> getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(List<SalesDetailsInfo.DataBean.OrderItemBean> orderItem) {
        this.orderItem = orderItem;
    }
}
