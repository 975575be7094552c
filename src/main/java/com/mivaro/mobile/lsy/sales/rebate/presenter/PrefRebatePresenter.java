/*
 * Requests a list of performance-rebate data and passes it to the fragment's view. The presenter
 * implements the same data-source interface as its repository and forwards requestDataList
 * unchanged. The repository reports back through onTaskResult, which ignores the task id, so every
 * JSON task result is read the same way.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.netwrapper.ErrorBean2;
import com.mivaro.mobile.lsy.sales.rebate.bean.PrefRebateParams;
import com.mivaro.mobile.lsy.sales.rebate.bean.PrefRebateResult;
import com.mivaro.mobile.lsy.sales.rebate.model.PerfRebateDataSource;
import com.mivaro.mobile.lsy.sales.rebate.model.PrefRebateRepository;
import com.mivaro.mobile.lsy.sales.rebate.view.PrefRebateView;

public class PrefRebatePresenter extends BasePresenter2<PrefRebateView> implements PerfRebateDataSource {
    private PerfRebateDataSource dataSource;

    public PrefRebatePresenter(BaseFragment fragment) {
        // This repository takes the fragment first and the callback second; the presenter gets
        // replies through onTaskResult.
        dataSource = new PrefRebateRepository(fragment, this);
    }

    @Override
    public void requestDataList(PrefRebateParams params) {
        dataSource.requestDataList(params);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        // Stops when the task, result or view is missing, for example when no view is attached, so
        // nothing below runs.
        if (task == null || result == null || view == null) {
            return;
        }
        Object o = result.getData();
        PrefRebateResult data;
        // On success the payload is read as a list result; if its inner data is null, the result's
        // message goes to onLoadFailed instead.
        if (result.isSuccess()) {
            data = (PrefRebateResult) o;
            if (data.getData() != null) {
                view.onDataLoaded(data.getData());
            } else {
                view.onLoadFailed(data.getMsg());
            }
        } else {
            // On failure the payload is read as an error object, and its message is what the view
            // shows.
            ErrorBean2 errorBean2 = (ErrorBean2) o;
            view.onLoadFailed(errorBean2.getErrorMsg());
        }
    }

}
