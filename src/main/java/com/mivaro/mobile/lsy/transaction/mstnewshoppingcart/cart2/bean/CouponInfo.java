/*
 * Coupon data for the second cart page, adding a type code and a prompt text to the inherited
 * coupon detail fields.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

/**
 * 车二的购物券信息：类型（"1"、"2" 为样式一，"3" 为样式二）、提示文案与券详情
 */
public class CouponInfo extends CartSummaryBean.CouponDetail {
    private String couponType;
    private String couponText;

    public String getCouponType() {
        return couponType;
    }

    public String getCouponText() {
        return couponText;
    }
}
