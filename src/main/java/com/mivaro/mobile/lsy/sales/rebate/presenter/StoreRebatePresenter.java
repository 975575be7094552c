/*
 * Loads store rebates for a date range and supplier, and expected rebate totals for a month, for a
 * fragment's view. Both requests go through the fragment repository and return via onTaskResult,
 * where id 2 carries store rebates and id 20 the expected totals. The two paths treat failure
 * differently. Store rebate failures are reported to statistics and always end in
 * onStoreRebateError, while expected-total failures are not reported, and a transport failure
 * clears the view's data instead of showing an error.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.ExpectRebateStatisticsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.StoreRebateData;
import com.mivaro.mobile.lsy.sales.rebate.model.FragmentSupplierRebateRepository;
import com.mivaro.mobile.lsy.sales.rebate.view.StoreRebateView;

/**
 * 门店返利
 */
public class StoreRebatePresenter extends BasePresenter2<StoreRebateView> {
    private FragmentSupplierRebateRepository repository;

    public StoreRebatePresenter(BaseFragment fragment) {
        // Passing this makes both store and expected-total replies arrive in onTaskResult.
        repository = new FragmentSupplierRebateRepository(this, fragment);
    }

    /**
     * 门店返利
     */
    public void loadStoreRebate(String begindate, String endDate, String supplierNo) {
        // Dates and supplier number are forwarded unchanged; the reply is handled under id 2.
        repository.getStoreRebate(begindate, endDate, supplierNo);
    }

    /**
     * 预计返利金额统计
     */
    public void loadExpectRebateStatistics(String month) {
        repository.getExpectRebateStatistics(month);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (null != result && null != view) {
            StoreRebateData data;
            ExpectRebateStatisticsData expectStatisticsData;
            switch (task.getId()) {
                case 2:                 //门店返利
                    if (null != result && result.isSuccess() && null != result.getData()) {
                        data = (StoreRebateData) result.getData();
                        // Only code "000000" counts as loaded; any other code is reported and
                        // shown with the server's code and message.
                        if (null != data && !TextUtils.isEmpty(data.getCode()) && "000000".equals(data.getCode())) {
                            view.onStoreRebateLoaded(data.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.onStoreRebateError(data.getCode(), data.getMsg());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        // A transport failure passes the result's own error code, made into text
                        // by joining it with an empty string, plus its error message.
                        view.onStoreRebateError(result.getErrorCode() + "", result.getErrorMessage());
                    }
                    break;
                case 20:     // 预计返利
                    if (null != result && result.isSuccess() && null != result.getData()) {
                        expectStatisticsData = (ExpectRebateStatisticsData) result.getData();
                        // Expected totals use the same "000000" rule, but a rejected reply is not
                        // reported to statistics.
                        if (null != expectStatisticsData && !TextUtils.isEmpty(expectStatisticsData.getCode()) && "000000".equals(expectStatisticsData.getCode())) {
                            view.onExpectStatisticsLoaded(expectStatisticsData.getData());
                        } else {
                            view.onExpectStatisticsError(expectStatisticsData.getCode(), expectStatisticsData.getMsg());
                        }
                    } else {
                        // When the request fails or returns no data, the view is told to clear its
                        // figures rather than show an error.
                        view.onDataCleared();
                    }
                    break;
            }
        }
    }

    /**
     * Array-task results are left to the base class and never reach the view.
     */
    @Override
    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
    }
}
