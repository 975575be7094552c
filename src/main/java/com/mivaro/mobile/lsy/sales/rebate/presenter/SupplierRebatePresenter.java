/*
 * Queries supplier rebates, one page at a time, filtered by vendor codes, state and report date
 * range, and delivers the outcome of task id 1 to a SupplierRebateView. A failed or empty network
 * result goes to onNetworkError. A decoded response whose code is empty or not "000000" goes to
 * onRequestError with that code and message. Each of these failures is also reported to
 * StatisticsHelper. Array-task results reach only the superclass.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.SupplierRebateData;
import com.mivaro.mobile.lsy.sales.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.lsy.sales.rebate.view.SupplierRebateView;

public class SupplierRebatePresenter extends BasePresenter<SupplierRebateView> {
    private SupplierRebateRepository repository;

    public SupplierRebatePresenter(SuningLsyBaseActivity activity) {
        // Passing this presenter routes the repository's task results back to onTaskResult.
        repository = new SupplierRebateRepository(this, activity);
    }

    /**
     * 请求供应商返利
     */
    public void loadSupplierRebate(String vendorCodes, String newState, String reportStartDate, String reportEndDate, String pageNumber, String pageSize) {
        // All six filter and paging values are forwarded as strings unchanged, in whatever date
        // format the caller supplies.
        repository.getSupplierRebate(vendorCodes, newState, reportStartDate, reportEndDate, pageNumber, pageSize);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (result == null)
            return;
        if (view == null)
            return;
        switch (task.getId()) {
            case 1:
                // The null check on result repeats the early return above, so here only isSuccess
                // and the payload decide the branch.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    StatisticsHelper.reportTaskError(task);
                    view.onNetworkError();
                } else {
                    SupplierRebateData data = (SupplierRebateData) result.getData();
                    if (data == null || TextUtils.isEmpty(data.getCode())) {
                        StatisticsHelper.reportTaskError(task);
                        view.onRequestError(data.getCode(), data.getMsg());
                    } else {
                        // The view receives data only for code "000000"; e.g. code "E200" reports
                        // the task and passes "E200" and its message to onRequestError.
                        if (data != null && !TextUtils.isEmpty(data.getCode()) && "000000".equals(data.getCode())) {
                            view.onDataLoaded(data.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.onRequestError(data.getCode(), data.getMsg());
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
        // Array tasks are only passed to the superclass.
        super.onTaskResult(task, result);
    }
}
