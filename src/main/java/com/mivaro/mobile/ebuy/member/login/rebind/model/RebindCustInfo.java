/*
 * Holds account details read from one JSON object by fixed keys, plus the srsToken handed on to
 * the next rebind step. Each key is read with optString, so a missing key gives an empty string
 * rather than an exception. All fields are final and set once in the constructor; the object only
 * offers getters.
 */
package com.mivaro.mobile.ebuy.member.login.rebind.model;

import org.json.JSONObject;

/**
 * The account's old details that a rebind shows for checking (the answer's data object, its fields read under
 * these names), and the token that the rebind carries on.
 */
public class RebindCustInfo {

    private final String headImgUrl;
    private final String nickName;
    private final String userName;
    private final String registerDate;
    private final String realName;
    private final String provinceCode;
    private final String cityCode;
    private final String districtCode;
    private final String srsToken;

    /**
     * The data object must not be null: each field is read from it directly, so a null argument
     * throws NullPointerException.
     */
    public RebindCustInfo(JSONObject data) {
        headImgUrl = data.optString("headImgUrl");
        nickName = data.optString("nickName");
        userName = data.optString("userName");
        registerDate = data.optString("registerDate");
        realName = data.optString("realName");
        // Province, city and district come only as codes here; their names are looked up
        // separately.
        provinceCode = data.optString("provinceCode");
        cityCode = data.optString("cityCode");
        districtCode = data.optString("districtCode");
        srsToken = data.optString("srsToken");
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getRealName() {
        return realName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getSrsToken() {
        return srsToken;
    }
}
