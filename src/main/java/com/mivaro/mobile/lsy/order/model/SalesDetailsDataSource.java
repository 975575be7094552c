/*
 * Declares one call that fetches an order's detail by number and type.
 */
package com.mivaro.mobile.lsy.order.model;

public interface SalesDetailsDataSource {
    void getOrderDetail(String orderNo, String orderType);
}
