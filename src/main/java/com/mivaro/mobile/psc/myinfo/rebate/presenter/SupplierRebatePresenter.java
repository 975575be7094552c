/*
 * Drives a supplier rebate screen. loadSupplierRebate passes a query with store, paging and date
 * range to a SupplierRebateRepository created with this presenter and the activity, and
 * onJsonResult maps the parsed SupplierRebateData onto the view. Only a task with id 1 is handled,
 * so the id 2 results that StoreRebatePresenter2 handles are ignored here. A "000000" code shows
 * the payload. Any other code is reported and passed to showError with the server's code and
 * message, and a failed or empty result is reported and followed by showLoading.
 */
package com.mivaro.mobile.psc.myinfo.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.SupplierRebateData;
import com.mivaro.mobile.psc.myinfo.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.psc.myinfo.rebate.view.SupplierRebateView;

public class SupplierRebatePresenter extends BaseActivityPresenter<SupplierRebateView> {
    private SupplierRebateRepository repository;

    public SupplierRebatePresenter(SuningActivity activity) {
        repository = new SupplierRebateRepository(this, activity);
    }

    /**
     * The arguments come in the order storeCode, pageSize, pageNum, then storeName and the start
     * and end dates, and all are forwarded unchanged.
     */
    public void loadSupplierRebate(String storeCode, String pageSize, String pageNum, String storeName
            , String startDate, String endDate) {
        repository.getSupplierRebate(storeCode, pageSize, pageNum, storeName, startDate, endDate);

    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 1:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    SupplierRebateData data = (SupplierRebateData) result.getData();
                    // "000000" is the server's success code
                    if (data == null || TextUtils.isEmpty(data.getCode()) || !"000000".equals(data.getCode())) {
                        StatisticsReporter.reportResponseError(task);
                        view.showError(data.getCode(), data.getMsg());
                        return;
                    }
                    // Only the inner payload goes to the view once the code has passed.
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
