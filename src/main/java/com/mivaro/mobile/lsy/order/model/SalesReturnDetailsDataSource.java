/*
 * Declares one call that fetches a return order's detail by its number.
 */
package com.mivaro.mobile.lsy.order.model;

public interface SalesReturnDetailsDataSource {
    void getOrderDetail(String orderNo);
}
