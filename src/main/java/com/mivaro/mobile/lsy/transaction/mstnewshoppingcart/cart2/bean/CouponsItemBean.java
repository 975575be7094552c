/*
 * Holds one coupon for the coupon popup. Callers fill it through setters, and the popup reads it
 * through getters that map fields to columns: the type name, a joined validity period, the use
 * rule as conditions and the description as scope.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

/**
 * 购物券弹窗展示的一张券；车二由 CouponInfo 或校验结果的券详情逐项填入（链式设置）
 */
public class CouponsItemBean {
    private String couponName;
    private String couponValue;
    private String startTime;
    private String endTime;
    private String useRule;
    private String couponDesc;
    private String couponTypeName;
    private String couponCode;
    private int couponCount;

    public String getCouponName() {
        return couponName;
    }

    /**
     * Every setter returns this, so one expression can build a bean, such as new
     * CouponsItemBean().setCouponName(n).setCouponValue(v).
     */
    public CouponsItemBean setCouponName(String couponName) {
        this.couponName = couponName;
        return this;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public CouponsItemBean setCouponValue(String couponValue) {
        this.couponValue = couponValue;
        return this;
    }

    public CouponsItemBean setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public CouponsItemBean setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public CouponsItemBean setUseRule(String useRule) {
        this.useRule = useRule;
        return this;
    }

    public CouponsItemBean setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
        return this;
    }

    public CouponsItemBean setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
        return this;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public CouponsItemBean setCouponCode(String couponCode) {
        this.couponCode = couponCode;
        return this;
    }

    public CouponsItemBean setCouponCount(int couponCount) {
        this.couponCount = couponCount;
        return this;
    }

    /**
     * 券的类型名，弹窗的类型一栏
     */
    public String getCouponType() {
        // Returns the type name, not a code; no separate type code field exists in this class.
        return couponTypeName;
    }

    /**
     * 有效期：起止时间
     */
    public String getExpiryDate() {
        // Plain string concatenation: start 09:00 and end 18:00 give 09:00-18:00, and an unset
        // time appears as the text null in its place.
        return startTime + "-" + endTime;
    }

    /**
     * 使用条件：券的使用规则
     */
    public String getUseConditions() {
        return useRule;
    }

    /**
     * 可用商品范围：券的说明
     */
    public String getUseScope() {
        return couponDesc;
    }
}
