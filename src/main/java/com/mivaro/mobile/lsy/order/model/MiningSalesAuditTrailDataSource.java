/*
 * Contract to fetch one page of an order's audit trail.
 */
package com.mivaro.mobile.lsy.order.model;

public interface MiningSalesAuditTrailDataSource {

    void getOrderAuditTrail(String orderNo, String orderItemNo, String pageNum, String omsLogisticId);
}
