/*
 * Mutable holder for the nine string parameters of a coupon request, each with a plain getter and
 * setter. Nothing validates, trims or defaults a value, so every field stays null until it is set.
 * Callers that build a request must set each field the receiver needs. Setting one field never
 * clears or changes another.
 */
package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * buser接口参数Model
 */

public class GetEbuyCouponParams {

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Fields are declared after the first accessor pair; declaration order has no effect on
     * behaviour.
     */
    private String cityId;
    private String actId;
    private String actKey;
    private String bonusTrigerId;
    private String sourceId;
    /**
     * sliderToken, smsCode and vcsCode are independent, so a caller switching between verification
     * modes must clear stale values itself.
     */
    private String sliderToken;
    private String smsCode;
    private String vcsCode;
    private String uuid;

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getActKey() {
        return actKey;
    }

    public void setActKey(String actKey) {
        this.actKey = actKey;
    }

    public String getBonusTrigerId() {
        return bonusTrigerId;
    }

    public void setBonusTrigerId(String bonusTrigerId) {
        this.bonusTrigerId = bonusTrigerId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSliderToken() {
        return sliderToken;
    }

    public void setSliderToken(String sliderToken) {
        this.sliderToken = sliderToken;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getVcsCode() {
        return vcsCode;
    }

    public void setVcsCode(String vcsCode) {
        this.vcsCode = vcsCode;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
