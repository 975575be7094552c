package com.mivaro.mobile.ebuy.member.login.rebind.model;

import org.json.JSONObject;

/**
 * The names of a province, city and district, as the city lookup answers them for their codes.
 */
public class RebindAddressInfo {

    private final String provinceName;
    private final String cityName;
    private final String districtName;

    public RebindAddressInfo(JSONObject answer) {
        provinceName = answer.optString("provinceName");
        cityName = answer.optString("cityName");
        districtName = answer.optString("districtName");
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }
}
