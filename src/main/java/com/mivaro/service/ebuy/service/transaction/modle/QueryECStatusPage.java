/*
 * Names which of two pages a coupon-status query comes from.
 */
package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * 功能描述：查询易购代金券状态页面提供
 */
public enum QueryECStatusPage {
    COUPONCENTER, //优惠券中心页面
    REDBABY //营销红娃页面
}
