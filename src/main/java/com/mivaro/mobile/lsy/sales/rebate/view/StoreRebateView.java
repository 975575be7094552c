package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.ExpectRebateStatisticsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.StoreRebateData;

/**
 * The store rebate tab: the store's rebates and the month's expected rebate statistics, or why
 * either failed; a statistics request that got no answer clears the statistics.
 */
public interface StoreRebateView extends BaseView {

    void onStoreRebateLoaded(StoreRebateData.DataBean dataBean);

    void onStoreRebateError(String errorCode, String errorMsg);

    void onExpectStatisticsLoaded(ExpectRebateStatisticsData.DataBean dataBean);

    void onExpectStatisticsError(String errorCode, String errorMsg);

    void onDataCleared();
}
