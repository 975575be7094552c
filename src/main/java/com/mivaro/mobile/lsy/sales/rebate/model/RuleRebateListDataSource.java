/*
 * Declares one rule rebate list query whose request id is supplied by the caller.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateListRequestBean;

public interface RuleRebateListDataSource {
    /**
     * 返利列表
     */
    void getRuleRebateList(RuleRebateListRequestBean bean, int requestId);


}
