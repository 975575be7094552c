/*
 * Declares one call that asks for an order's audit trail by order number and type.
 */
package com.mivaro.mobile.lsy.order.model;

public interface ModifyOrderDataSource {
    void getOrderAuditTrail(String orderNo, String type);
}
