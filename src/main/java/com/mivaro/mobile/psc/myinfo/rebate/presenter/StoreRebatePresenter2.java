/*
 * Drives a store rebate screen. loadStoreRebate hands the query to a SupplierRebateRepository
 * built with this presenter and the activity, and onJsonResult turns the parsed StoreRebateData
 * into view calls. Only a task with id 2 is handled. A result whose code is "000000" shows its
 * data, any other code is reported and shown as a failure, and a failed or empty result is
 * reported before showLoading is called.
 */
package com.mivaro.mobile.psc.myinfo.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.StoreRebateData;
import com.mivaro.mobile.psc.myinfo.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.psc.myinfo.rebate.view.StoreRebateView;

public class StoreRebatePresenter2 extends BaseActivityPresenter<StoreRebateView> {
    private SupplierRebateRepository repository;

    public StoreRebatePresenter2(SuningActivity activity) {
        repository = new SupplierRebateRepository(this, activity);
    }

    /**
     * Passes its arguments as storeCode, pageNum, pageSize, while SupplierRebatePresenter takes
     * pageSize before pageNum, so keep the order straight when copying calls.
     */
    public void loadStoreRebate(String storeCode, String pageNum, String pageSize) {
        repository.getStoreRebate(storeCode, pageNum, pageSize);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // The base handler runs first and sees every result, even those dropped below.
        super.onJsonResult(task, result);
        // With no view attached, the result is dropped without any statistics report.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 2:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    StoreRebateData data = (StoreRebateData) result.getData();
                    // "000000" is the server's success code
                    if (data == null || TextUtils.isEmpty(data.getCode()) || !"000000".equals(data.getCode())) {
                        StatisticsReporter.reportResponseError(task);
                        view.showFailure(data.getCode(), data.getMsg());
                        return;
                    }
                    view.showData(data.getData());
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }
}
