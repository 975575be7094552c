package com.mivaro.mobile.paysdk.kernel.location.model;

/**
 * Where the user is, as the host hands it to the kernel (PayKernelApplication.setLocation): the
 * coordinates, province and city, and the host's store and its city code.
 */
public class LocationInfo {
    private final String longitude;
    private final String latitude;
    private final String province;
    private final String city;
    private final String storeCode;
    private final String storeCityCode;

    public LocationInfo(String longitude, String latitude, String province, String city, String storeCode, String storeCityCode) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.province = province;
        this.city = city;
        this.storeCode = storeCode;
        this.storeCityCode = storeCityCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreCityCode() {
        return storeCityCode;
    }
}
