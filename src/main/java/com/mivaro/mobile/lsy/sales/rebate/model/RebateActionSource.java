/*
 * Declares list and detail queries for today's and joined rebate actions. All four take the same
 * RebateActionParams and return nothing.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionParams;

public interface RebateActionSource {
    void getTodayActionList(RebateActionParams params);

    void getJoinActionList(RebateActionParams params);

    void getTodayActionDetail(RebateActionParams params);

    void getJoinActionDetail(RebateActionParams params);
}
