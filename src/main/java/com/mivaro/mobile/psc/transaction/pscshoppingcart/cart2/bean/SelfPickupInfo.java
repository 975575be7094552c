/*
 * Carries self-pickup details: who collects and their phone, the pickup address and warehouse, the
 * expected time, the selectable dates, and the item numbers covered. All fields except dateList
 * appear under the same names in OrderShippingTimeParams, so values can be copied across field for
 * field. Every field is mutable and null until set, and the lists are stored as passed, not
 * copied.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 自提信息：提货人、电话、自提地址、仓库、预计提货时间与可选日期
 */
public class SelfPickupInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String customerName;
    private String customerTel;
    private String pickupAddr;
    private String warehouseCode;
    private String expectPickupTime;
    private List<String> dateList;
    private List<String> itemNoList;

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

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getExpectPickupTime() {
        return expectPickupTime;
    }

    public void setExpectPickupTime(String expectPickupTime) {
        this.expectPickupTime = expectPickupTime;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public List<String> getItemNoList() {
        return itemNoList;
    }

    public void setItemNoList(List<String> itemNoList) {
        this.itemNoList = itemNoList;
    }
}
