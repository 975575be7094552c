/*
 * Loads the cloud rebate detail for one rebate apply id through the rebate repository and shows it
 * on the attached view. onJsonResult handles only task id 16. A successful result whose payload
 * code is "000000" goes to showDetail. A bad code is reported to statistics and passed to
 * showError with its code and message, and a failed call or empty payload is reported before
 * showLoading is called.
 */
package com.mivaro.mobile.psc.myinfo.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.CloudRebateDetailData;
import com.mivaro.mobile.psc.myinfo.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.psc.myinfo.rebate.view.CloudRebateDetailView;

public class CloudRebateDetailPresenter extends BaseActivityPresenter<CloudRebateDetailView> {

    private SupplierRebateRepository repository;

    public CloudRebateDetailPresenter(SuningActivity activity) {
        // The repository is built with this presenter and the activity; onJsonResult handles the
        // responses by task id.
        repository = new SupplierRebateRepository(this, activity);
    }

    /**
     * 云返利详情
     */
    public void loadCloudDetail(String mRebateApplyId) {
        repository.getCloudDetail(mRebateApplyId);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // The response is dropped when there is no result or no attached view.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {

            case 16:
                if (result.isSuccess() && result.getData() != null) {

                    CloudRebateDetailData mCloudRebateDetailData = (CloudRebateDetailData) result.getData();
                    if (mCloudRebateDetailData != null && !TextUtils.isEmpty(mCloudRebateDetailData.getCode())
                            && "000000".equals(mCloudRebateDetailData.getCode())) {
                        view.showDetail(mCloudRebateDetailData.getData());
                    } else {
                        StatisticsReporter.reportResponseError(task);
                        view.showError(mCloudRebateDetailData.getCode(), mCloudRebateDetailData.getMsg());
                    }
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
        // Array responses are left to the base class.
        super.onJsonArrayResult(task, result);
    }

}
