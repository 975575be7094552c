/*
 * Represents an order's head row as Strings plus one boolean, each getter returning what its
 * setter stored.
 */
package com.mivaro.mobile.yunxin.common.bean;

import java.io.Serializable;

/**
 * The head row of one order in the order list dialog: shop name, state and time.
 */
public class OrderItemInfoTitleEntity implements Serializable {
    /**
     * id and omsOrderId are separate values; the row keeps both and derives neither.
     */
    private String id;
    private String omsOrderId;
    private String name;
    private String state;
    private String time;
    /**
     * priceAmount is text stored as given; it is not computed from the order's items.
     */
    private String priceAmount;
    /**
     * The only primitive field: false until setSelf(true) is called, so a row where it was never
     * set reads as false.
     */
    private boolean self;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOmsOrderId() {
        return omsOrderId;
    }

    public void setOmsOrderId(String omsOrderId) {
        this.omsOrderId = omsOrderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPriceAmount() {
        return priceAmount;
    }

    public void setPriceAmount(String priceAmount) {
        this.priceAmount = priceAmount;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }
}
