/*
 * Describes one delivery or pickup entry, mostly as strings covering customer contact, pickup
 * place and expected time, warehouse and delivery codes, kPoint, a date and a time, plus the item
 * numbers it covers. DeliverInfoParams groups these into the list sent by requestDeliverInfo; each
 * accessor only stores or returns its field.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable; every instance field is a String or a List<String>, so whether an instance can be
 * written depends only on the list implementation stored in itemNoList.
 */
public class DeliveryInfoVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String customerName;
    private String customerTel;
    /**
     * date and time are separate strings and are not parsed here, so a malformed value passes
     * through unchanged.
     */
    private String date;
    private String deliveryCode;
    private String expectPickupTime;
    /**
     * setItemNoList stores the caller's list without copying, and a null list stays null.
     */
    private List<String> itemNoList;
    private String kPoint;
    private String pickupAddr;
    private String time;
    private String warehouseCode;

    public String getDeliveryCode() {
        return this.deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode2) {
        this.deliveryCode = deliveryCode2;
    }

    public List<String> getItemNoList() {
        return this.itemNoList;
    }

    public void setItemNoList(List<String> itemNoList2) {
        this.itemNoList = itemNoList2;
    }

    public String getCustomerTel() {
        return this.customerTel;
    }

    public void setCustomerTel(String customerTel2) {
        this.customerTel = customerTel2;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public void setCustomerName(String customerName2) {
        this.customerName = customerName2;
    }

    public String getExpectPickupTime() {
        return this.expectPickupTime;
    }

    public void setExpectPickupTime(String expectPickupTime2) {
        this.expectPickupTime = expectPickupTime2;
    }

    public String getPickupAddr() {
        return this.pickupAddr;
    }

    public void setPickupAddr(String pickupAddr2) {
        this.pickupAddr = pickupAddr2;
    }

    public String getWarehouseCode() {
        return this.warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode2) {
        this.warehouseCode = warehouseCode2;
    }

    public String getkPoint() {
        return this.kPoint;
    }

    public void setkPoint(String kPoint2) {
        this.kPoint = kPoint2;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date2) {
        this.date = date2;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time2) {
        this.time = time2;
    }
}
