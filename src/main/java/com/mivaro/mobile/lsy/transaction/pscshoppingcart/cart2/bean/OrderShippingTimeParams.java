/*
 * Carries one change to an order's delivery: the affected item numbers plus either the arrival
 * date and time or the self-pickup fields. Nothing here checks which group is filled, so the
 * fields of the unused group stay null unless set, and unlike the bean classes beside it this
 * class is not Serializable.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import java.util.List;

/**
 * What the delivery-way screen sends when an order's items change their arrival (date and time)
 * or their self pickup (pickup person, phone, address, expected time and warehouse).
 */
public class OrderShippingTimeParams {
    /**
     * The items the change applies to; the setter keeps the caller's list, so later edits to that
     * list show here.
     */
    private List<String> itemNoList;
    /**
     * Arrival date and time slot are two separate strings, not parsed or checked against each
     * other.
     */
    private String date;
    private String time;
    private String customerName;
    private String customerTel;
    private String pickupAddr;
    private String expectPickupTime;
    private String warehouseCode;

    public List<String> getItemNoList() {
        return itemNoList;
    }

    public void setItemNoList(List<String> itemNoList) {
        this.itemNoList = itemNoList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getPickupAddr() {
        return pickupAddr;
    }

    public void setPickupAddr(String pickupAddr) {
        this.pickupAddr = pickupAddr;
    }

    public String getExpectPickupTime() {
        return expectPickupTime;
    }

    public void setExpectPickupTime(String expectPickupTime) {
        this.expectPickupTime = expectPickupTime;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }
}
