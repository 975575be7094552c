/*
 * Calls for orders awaiting return: a paged, date-bounded list and a detail URL lookup that takes
 * one list entry.
 */
package com.mivaro.mobile.lsy.order.model;

import com.mivaro.mobile.lsy.order.bean.WaitReturnInfo;

public interface WaitReturnSource {
    void getReturnOrderList(String beginTime, String endTime, String pageNum, String pageSize);

    void getReturnOrderDetailUrl(WaitReturnInfo.PaginationVo.ReturnOrderVo returnOrderVo);
}
