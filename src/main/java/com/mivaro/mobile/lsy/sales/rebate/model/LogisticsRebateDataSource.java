/*
 * Declares one logistics rebate list query whose request id is chosen by the caller.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

import com.mivaro.mobile.lsy.sales.rebate.bean.LogisticsRebateReqBean;

public interface LogisticsRebateDataSource {
    /**
     * 物流返利列表
     */
    void  getRuleRebateList(LogisticsRebateReqBean bean, int requestId);
}
