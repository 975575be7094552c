/*
 * Refund records: a paged, date-bounded list query and a detail URL lookup.
 */
package com.mivaro.mobile.lsy.order.model;

public interface RefundsRecordSource {
    void getReturnOrderList(String beginTime, String endTime, String pageNum, String pageSize);

    void getReturnOrderDetailUrl(String pageType, String returnStatus, String mainOrderNo);
}
