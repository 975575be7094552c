/*
 * Stores one order item as ten String fields, each getter returning exactly what its setter
 * stored; subclasses add fields on top, as the detail row of the order list dialog does.
 */
package com.mivaro.mobile.yunxin.common.bean;

import java.io.Serializable;

/**
 * One item of an order, as the order queries return it.
 */
public class OrderItemInfoEntity implements Serializable {
    /**
     * Every field starts null and no setter checks its input, so a partly filled item is possible
     * and readers must allow for nulls.
     */
    private String itemId;
    private String orderType;
    private String partNumber;
    /**
     * partNumber and productCode are stored apart; neither is filled from the other.
     */
    private String productCode;
    private String prodName;
    private String imgUrl;
    /**
     * price, totalPrice and quantity are Strings: nothing here multiplies price by quantity or
     * checks that totalPrice matches, so with price "10.00" and quantity "3", totalPrice holds
     * only what was set.
     */
    private String price;
    private String totalPrice;
    private String quantity;
    private String vendorCode;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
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
