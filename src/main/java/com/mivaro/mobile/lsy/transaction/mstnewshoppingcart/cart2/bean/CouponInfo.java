package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

/**
 * 车二的购物券信息：类型（"1"、"2" 为样式一，"3" 为样式二）、提示文案与券详情
 */
public class CouponInfo {
    private String couponType;
    private String couponText;
    private String couponName;
    private String couponValue;
    private String startTime;
    private String endTime;
    private String useRule;
    private String couponDesc;
    private String couponTypeName;
    private String couponCode;
    private String couponCount;

    public String getCouponType() {
        return couponType;
    }

    public String getCouponText() {
        return couponText;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUseRule() {
        return useRule;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponCount() {
        return couponCount;
    }
}
