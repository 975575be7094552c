/*
 * Unlike the other reply types, neither field carries @SerializedName, so Gson matches the JSON
 * keys summary and couponDetail by field name.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * 校验购物券的应答：金额汇总与购物券详情
 */
public class CartSummaryBean extends BaseRespBean {
    private PriceSummary summary;
    private CouponDetail couponDetail;

    public PriceSummary getSummary() {
        return summary;
    }

    public CouponDetail getCouponDetail() {
        return couponDetail;
    }

    /**
     * 购物券详情：名称、面额、有效期、使用规则、说明、类型名、券码与张数
     */
    public static class CouponDetail {
        /**
         * Every coupon field, including face value, dates and count, is a string with a getter
         * only, so callers parse amounts and counts themselves.
         */
        private String couponName;
        private String couponValue;
        /**
         * startTime and endTime are kept as text with no format check.
         */
        private String startTime;
        private String endTime;
        private String useRule;
        private String couponDesc;
        private String couponTypeName;
        private String couponCode;
        private String couponCount;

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
}
