/*
 * Requests a page of store rebate data for a store code and delivers the result of task id 2 to a
 * StoreRebateView. Every failure path reports the task to StatisticsHelper. A failed or empty
 * network result clears the view's data. A decoded response with a code other than "000000" passes
 * both its code and message to onStoreRebateError. Array-task results are only forwarded to the
 * superclass.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.StoreRebateData;
import com.mivaro.mobile.lsy.sales.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.lsy.sales.rebate.view.StoreRebateView;

public class StoreRebatePresenter2 extends BasePresenter<StoreRebateView> {
    private SupplierRebateRepository repository;

    public StoreRebatePresenter2(SuningLsyBaseActivity activity) {
        // This presenter is the repository's callback target, so the store rebate response comes
        // back through onTaskResult.
        repository = new SupplierRebateRepository(this, activity);
    }

    /**
     * 请求门店返利
     */
    public void loadStoreRebate(String storeCode, String pageNumber, String pageSize) {
        // Page number and size are passed as strings exactly as given.
        repository.getStoreRebate(storeCode, pageNumber, pageSize);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (result == null)
            return;
        if (view == null)
            return;
        switch (task.getId()) {
            case 2:
                // A transport-level failure clears the shown data through onDataCleared instead of
                // showing an error, unlike a server-side failure.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    StatisticsHelper.reportTaskError(task);
                    view.onDataCleared();
                } else {
                    StoreRebateData data = (StoreRebateData) result.getData();
                    if (data == null || TextUtils.isEmpty(data.getCode())) {
                        StatisticsHelper.reportTaskError(task);
                        view.onStoreRebateError(data.getCode(), data.getMsg());
                    } else {
                        // Code "000000" shows the data; any other non-empty code, e.g. "E100",
                        // goes to onStoreRebateError together with that code.
                        if (data != null && !TextUtils.isEmpty(data.getCode()) && "000000".equals(data.getCode())) {
                            view.onStoreRebateLoaded(data.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.onStoreRebateError(data.getCode(), data.getMsg());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Array tasks get no view handling here.
        super.onTaskResult(task, result);
    }
}
