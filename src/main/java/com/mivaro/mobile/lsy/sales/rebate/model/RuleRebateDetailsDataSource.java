/*
 * Declares one rule rebate details query whose request id is supplied by the caller.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateDetailsReqBean;

public interface RuleRebateDetailsDataSource {
    /**
     * 规则返利详情
     */
    void getRuleRebateDetails(RuleRebateDetailsReqBean bean,int requestId);
}
