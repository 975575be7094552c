/*
 * Carries a store's address id and store code, a contact person and phone, the four area levels
 * (province, city, district and town) and the detail line. Only the contact person and phone have
 * setters, so they are the only fields a caller can change on an existing object; the id, store
 * code and area names are read-only.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.bean;

/**
 * A store's shipping address: its contact, the area names and the detail address.
 */
public class StoreAddress {

    private String addressId;
    private String storeCode;
    private String contactPerson;
    private String contactPhone;
    private String provName;
    private String cityName;
    private String districtName;
    private String townName;
    private String detailAddress;

    public String getAddressId() {
        return addressId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getProvName() {
        return provName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getTownName() {
        return townName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }
}
