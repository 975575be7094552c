/*
 * Declares one paged rebate-details query identified by wholesaler, source type and order.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

public interface RuleRebateDetailSource {
    void getAppRebateDetails(String wholesalerCode, String sourceType, String pageNum, String omsOrderId);
}
