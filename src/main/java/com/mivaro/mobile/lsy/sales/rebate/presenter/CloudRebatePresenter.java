/*
 * Requests a page of cloud-market rebates filtered by date range and status, and turns the
 * fragment repository's reply into a loaded or failed callback on the view. The repository calls
 * back into onTaskResult, where task id 6 is matched and the response code decides the outcome.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.CloudRebateData;
import com.mivaro.mobile.lsy.sales.rebate.model.FragmentSupplierRebateRepository;
import com.mivaro.mobile.lsy.sales.rebate.contract.CloudRebateView;

public class CloudRebatePresenter extends BasePresenter2<CloudRebateView> {
    private FragmentSupplierRebateRepository repository;

    public CloudRebatePresenter(BaseFragment fragment) {
        // Passing this routes the repository's task results back into onTaskResult here.
        repository = new FragmentSupplierRebateRepository(this, fragment);
    }

    /**
     * 云市场返利列表
     */
    public void loadCloudRebate(String beginDate, String endDate, String status, String pageSize, String pageNum) {
        // All five filters, paging included, are forwarded as strings without any checking by the
        // presenter.
        repository.getCloudRebate(beginDate, endDate, status, pageSize, pageNum);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (null != result && null != view) {
            CloudRebateData data;
            switch (task.getId()) {
                // Id 6 is the only id handled; results of any other task reach no view callback.
                case 6:
                    if (null != result && result.isSuccess() && null != result.getData()) {
                        data = (CloudRebateData) result.getData();
                        // Success needs code "000000"; any other code is reported and passed to
                        // the view with the server's code and message.
                        if (null != data && !TextUtils.isEmpty(data.getCode()) && "000000".equals(data.getCode())) {
                            view.onCloudRebateLoaded(data.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.onCloudRebateFailed(data.getCode(), data.getMsg());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        // A transport failure reuses onCloudRebateFailed with empty code and
                        // message, so the view gets one failure callback for both kinds and can
                        // tell them apart only by the empty code.
                        view.onCloudRebateFailed("", "");
                    }
                    break;
            }
        }
    }

    @Override
    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
    }
}
