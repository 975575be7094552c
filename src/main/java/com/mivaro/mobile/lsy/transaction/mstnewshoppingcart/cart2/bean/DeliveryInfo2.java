/*
 * Read-only holder for a delivery address, from the receiver name through province, city, county,
 * town, street, village, building and floor down to the free-text detail. The class has no setters
 * and no constructor, so every field stays null unless something outside this class sets it.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

/**
 * 配送地址：收货人、省市区县、乡镇、街道、村、楼栋与楼层、详细地址
 */
public class DeliveryInfo2 {
    private String receiverName;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String townName;
    private String streetName;
    private String villageName;
    private String buildingNo;
    private String floorNo;
    private String addressDetail;

    public String getReceiverName() {
        return receiverName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getTownName() {
        return townName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getVillageName() {
        return villageName;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public String getAddressDetail() {
        return addressDetail;
    }
}
