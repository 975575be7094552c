/*
 * Serializable record for one delivery entry: delivery way, hoped arrival time, image URLs, item
 * numbers, pickup mode and self-pickup data, plus a nested ShippingTimeChangeDTO. It only stores
 * and returns values, and every field stays null until set.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货信息
 *
 */
public class DeliveryInfo implements Serializable {

    private String deliveryWay;

    /**
     * The time is kept as text; no date parsing or range check happens here.
     */
    private String hopeArriveTime;

    /**
     * Lists are stored and returned as the same object, not copied, so a caller that changes a
     * returned list changes this record.
     */
    private List<String> imageUrlList;

    private ShippingTimeChangeDTO shippingTimeChangeDTO;

    private String pickupMode;

    private SelfPickupInfo selfPickupInfo;

    /**
     * Kept as a String rather than a boolean; this class gives no meaning to any value.
     */
    private String supportSelfPickup;

    /**
     * Item numbers are strings, which matches the List<String> that CartRequester.unifiedSign
     * accepts.
     */
    private List<String> itemNoList;

    public String getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(String deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public String getHopeArriveTime() {
        return hopeArriveTime;
    }

    public void setHopeArriveTime(String hopeArriveTime) {
        this.hopeArriveTime = hopeArriveTime;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public ShippingTimeChangeDTO getShippingTimeChangeDTO() {
        return shippingTimeChangeDTO;
    }

    public void setShippingTimeChangeDTO(ShippingTimeChangeDTO shippingTimeChangeDTO) {
        this.shippingTimeChangeDTO = shippingTimeChangeDTO;
    }

    public String getPickupMode() {
        return pickupMode;
    }

    public void setPickupMode(String pickupMode) {
        this.pickupMode = pickupMode;
    }

    public SelfPickupInfo getSelfPickupInfo() {
        return selfPickupInfo;
    }

    public void setSelfPickupInfo(SelfPickupInfo selfPickupInfo) {
        this.selfPickupInfo = selfPickupInfo;
    }

    public String getSupportSelfPickup() {
        return supportSelfPickup;
    }

    public void setSupportSelfPickup(String supportSelfPickup) {
        this.supportSelfPickup = supportSelfPickup;
    }

    public List<String> getItemNoList() {
        return itemNoList;
    }

    public void setItemNoList(List<String> itemNoList) {
        this.itemNoList = itemNoList;
    }
}
