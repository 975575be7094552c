/*
 * Carries one delivery entry as mostly free-form strings: how and when it is delivered, including
 * its original and modified dates and times, a hoped arrival time, self-pickup support and mode, a
 * cloud storage flag with its reason, and a button value, plus lists of image URLs and item
 * numbers. Two nested objects, SelfPickupInfo and ShippingTimeChangeDTO, hold the structured
 * detail. Every field is private and reached only through its accessor, with no validation or
 * defaults, so unset fields read as null. DeliveryInfoListData holds a list of these.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so writing an instance needs any non-null selfPickupInfo and shippingTimeChangeDTO
 * to be serializable too, or Java serialization throws NotSerializableException; the static field
 * is not written.
 */
public class DeliveryInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cloudStorage;
    private String cloudStorageReason;
    private String date;
    private String deliveryWay;
    private String hopeArriveTime;
    /**
     * Both list setters store the caller's list reference without copying, so edits made through
     * either reference are seen by both.
     */
    private List<String> imageUrlList;
    private List<String> itemNoList;
    /**
     * date/time and modifyDate/modifyTime are independent pairs; no accessor here copies or
     * compares them, so changing one pair leaves the other as it was.
     */
    private String modifyDate;
    private String modifyTime;
    private String pickupMode;
    private String selfDate;
    private SelfPickupInfo selfPickupInfo;
    private ShippingTimeChangeDTO shippingTimeChangeDTO;
    private String snDeliveryButton;
    /**
     * supportSelfPickup and pickupMode are plain strings; nothing here ties them to
     * selfPickupInfo, which stays null until setSelfPickupInfo is called.
     */
    private String supportSelfPickup;
    private String time;

    public String getSnDeliveryButton() {
        return this.snDeliveryButton;
    }

    public void setSnDeliveryButton(String snDeliveryButton2) {
        this.snDeliveryButton = snDeliveryButton2;
    }

    public String getModifyDate() {
        return this.modifyDate;
    }

    public void setModifyDate(String modifyDate2) {
        this.modifyDate = modifyDate2;
    }

    public String getModifyTime() {
        return this.modifyTime;
    }

    public void setModifyTime(String modifyTime2) {
        this.modifyTime = modifyTime2;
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

    public String getSelfDate() {
        return this.selfDate;
    }

    public void setSelfDate(String selfDate2) {
        this.selfDate = selfDate2;
    }

    public String getDeliveryWay() {
        return this.deliveryWay;
    }

    public void setDeliveryWay(String deliveryWay2) {
        this.deliveryWay = deliveryWay2;
    }

    public String getHopeArriveTime() {
        return this.hopeArriveTime;
    }

    public void setHopeArriveTime(String hopeArriveTime2) {
        this.hopeArriveTime = hopeArriveTime2;
    }

    public List<String> getImageUrlList() {
        return this.imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList2) {
        this.imageUrlList = imageUrlList2;
    }

    public ShippingTimeChangeDTO getShippingTimeChangeDTO() {
        return this.shippingTimeChangeDTO;
    }

    public void setShippingTimeChangeDTO(ShippingTimeChangeDTO shippingTimeChangeDTO2) {
        this.shippingTimeChangeDTO = shippingTimeChangeDTO2;
    }

    public String getPickupMode() {
        return this.pickupMode;
    }

    public void setPickupMode(String pickupMode2) {
        this.pickupMode = pickupMode2;
    }

    public SelfPickupInfo getSelfPickupInfo() {
        return this.selfPickupInfo;
    }

    public void setSelfPickupInfo(SelfPickupInfo selfPickupInfo2) {
        this.selfPickupInfo = selfPickupInfo2;
    }

    public String getSupportSelfPickup() {
        return this.supportSelfPickup;
    }

    public void setSupportSelfPickup(String supportSelfPickup2) {
        this.supportSelfPickup = supportSelfPickup2;
    }

    public List<String> getItemNoList() {
        return this.itemNoList;
    }

    public void setItemNoList(List<String> itemNoList2) {
        this.itemNoList = itemNoList2;
    }

    public String getCloudStorage() {
        return this.cloudStorage;
    }

    public void setCloudStorage(String cloudStorage2) {
        this.cloudStorage = cloudStorage2;
    }

    public String getCloudStorageReason() {
        return this.cloudStorageReason;
    }

    public void setCloudStorageReason(String cloudStorageReason2) {
        this.cloudStorageReason = cloudStorageReason2;
    }
}
