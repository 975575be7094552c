/*
 * Carries a coupon list answer's city id and its coupon activities as plain fields with no checks,
 * so either stays null until set.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean;

import java.util.List;

/**
 * The group coupon list answer: the city and the coupons' activities.
 */
public class CouponListEntity {
    private String cityId;
    private List<CouponActInfoEntity> actInfoList;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public List<CouponActInfoEntity> getActInfoList() {
        return actInfoList;
    }

    public void setActInfoList(List<CouponActInfoEntity> actInfoList) {
        this.actInfoList = actInfoList;
    }
}
