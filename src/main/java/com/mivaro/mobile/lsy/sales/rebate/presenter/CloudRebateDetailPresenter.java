/*
 * Loads one cloud-market rebate detail record and hands the outcome to a detail view. The
 * activity-bound repository is built with this presenter as its callback, so a call to
 * loadCloudDetail ends in onTaskResult. There the task id picks the handler and the response code
 * picks the view callback.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.CloudRebateDetailData;
import com.mivaro.mobile.lsy.sales.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.lsy.sales.rebate.view.CloudRebateDetailView;

public class CloudRebateDetailPresenter extends BasePresenter<CloudRebateDetailView> {

    private SupplierRebateRepository repository;

    public CloudRebateDetailPresenter(SuningLsyBaseActivity activity) {
        // Passing this makes the repository's finished tasks come back through the onTaskResult
        // overrides below.
        repository = new SupplierRebateRepository(this, activity);
    }

    /**
     * 获取 云市场返利明细
     */
    public void loadCloudDetail(String cloudId) {
        repository.getCloudDetail(cloudId);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (null != result && null != view) {
            Object resultData = result.getData();
            CloudRebateDetailData data;
            // Only id 16 is handled; a result from any other JSON task passes through with no view
            // callback.
            switch (task.getId()) {
                case 16:
                    if (result.isSuccess() && null != resultData) {
                        data = (CloudRebateDetailData) resultData;
                        // A reply counts as loaded only when its code equals "000000"; an empty or
                        // different code is reported and sent to onDetailFailed with the server's
                        // own code and message.
                        if (null != data && !TextUtils.isEmpty(data.getCode()) && "000000".equals(data.getCode())) {
                            view.onDetailLoaded(data.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.onDetailFailed(data.getCode(), data.getMsg());
                        }
                    } else {
                        // A failed request or a missing payload is reported and shown as a plain
                        // request error, with no code or message.
                        StatisticsHelper.reportTaskError(task);
                        view.onRequestError();
                    }
                    break;
            }
        }
    }

    /**
     * Array-task results go only to the base class; none of them reach the view.
     */
    @Override
    public void onTaskResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
    }
}
