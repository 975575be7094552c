/*
 * Read-only customer data for the second cart page: name, mobile number, receiver phone, the
 * receiving method name with a separate display field, and an address held as code and name pairs
 * per level plus a detail line. The class has no setters, so values come only from outside this
 * class.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

/**
 * 顾客信息：姓名、手机、收货人电话、收货方式与省市区镇及详细地址
 */
public class GuestInfo {
    private String custName;
    private String mobile;
    private String receiverPhone;
    private String receiveTypeName;
    private String showReceivingMethod;
    /**
     * Each area level keeps a code and a name side by side (province, city, district, town), the
     * same pairs MSTSeletedAreaBean holds.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String townCode;
    private String townName;
    private String detailAddress;

    public String getCustName() {
        return custName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiveTypeName() {
        return receiveTypeName;
    }

    public String getShowReceivingMethod() {
        return showReceivingMethod;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getTownCode() {
        return townCode;
    }

    public String getTownName() {
        return townName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }
}
