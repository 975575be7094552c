package com.mivaro.mobile.epa.paypwdmanager.model;

/**
 * What the caller knows of the user's device and place when the pay password is set: the risk
 * token, the store's city and code, the position and the device id.
 */
public class PpmInfo {
    private final String riskToken;
    private final String cityCode;
    private final String storeCode;
    private final String longitude;
    private final String latitude;
    private final String deviceId;

    public PpmInfo(String riskToken, String cityCode, String storeCode, String longitude, String latitude, String deviceId) {
        this.riskToken = riskToken;
        this.cityCode = cityCode;
        this.storeCode = storeCode;
        this.longitude = longitude;
        this.latitude = latitude;
        this.deviceId = deviceId;
    }

    public String getRiskToken() {
        return riskToken;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
