/*
 * Declares a single list request driven by a PrefRebateParams object.
 */
package com.mivaro.mobile.lsy.sales.rebate.model;

import com.mivaro.mobile.lsy.sales.rebate.bean.PrefRebateParams;

public interface PerfRebateDataSource {
    void requestDataList(PrefRebateParams params);
}
