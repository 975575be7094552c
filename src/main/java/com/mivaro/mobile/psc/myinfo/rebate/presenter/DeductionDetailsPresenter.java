/*
 * Serves two lists on one view: deduction details (task id 5) and return-order rebate details
 * (task id 19). Each is loaded by forwarding page strings, plus a time range for returns, to the
 * rebate repository. onJsonResult accepts a response when the network result succeeds, has data,
 * and the payload code is "000000", then calls showDetail with that payload's data. Task 5 reports
 * every failure to statistics. Task 19 does not, and it sends business failures to showFailure
 * instead of showError. For both tasks, a failed call or empty payload ends in showLoading.
 */
package com.mivaro.mobile.psc.myinfo.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.DeductionDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.ReturnOrderRebateDetailsData;
import com.mivaro.mobile.psc.myinfo.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.psc.myinfo.rebate.view.DeductionDetailsView;

public class DeductionDetailsPresenter extends BaseActivityPresenter<DeductionDetailsView> {

    private SupplierRebateRepository repository;

    public DeductionDetailsPresenter(SuningActivity activity) {
        // The repository is built with this presenter and the activity.
        repository = new SupplierRebateRepository(this, activity);
    }

    /**
     * 扣款详情
     */
    public void loadDeductionDetails(String mPageNumber, String mPageSize) {
        repository.getDeductionDetails(mPageNumber, mPageSize);
    }

    /**
     * 退货单返利明细
     */
    public void loadReturnOrderRebateDetails(String startTime, String endTime, String mPageNumber, String mPageSize) {
        // Forwards to the repository's return-order method; startTime and endTime pass through
        // unchanged.
        repository.getRutrunOrderRebateDetails(startTime, endTime, mPageNumber, mPageSize);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Nothing is shown when no result arrived or the view is detached.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 5:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    // Casts without a type check, so the task-5 payload must be
                    // DeductionDetailsData.
                    DeductionDetailsData mDeductionDetailsData = (DeductionDetailsData) result.getData();
                    if (mDeductionDetailsData != null && !TextUtils.isEmpty(mDeductionDetailsData.getCode())
                            && "000000".equals(mDeductionDetailsData.getCode())) {
                        view.showDetail(mDeductionDetailsData.getData());

                    } else {
                        StatisticsReporter.reportResponseError(task);
                        view.showError(mDeductionDetailsData.getCode(), mDeductionDetailsData.getMsg());
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;
            case 19:
                // The instanceof check sends a payload of any other type to the loading branch
                // instead of failing the cast.
                if (result != null && result.isSuccess() && result.getData() != null &&  result.getData() instanceof ReturnOrderRebateDetailsData) {
                    ReturnOrderRebateDetailsData  mReturnOrderRebateDetailsData= (ReturnOrderRebateDetailsData) result.getData();

                    if (mReturnOrderRebateDetailsData != null && !TextUtils.isEmpty(mReturnOrderRebateDetailsData.getCode())
                            && "000000".equals(mReturnOrderRebateDetailsData.getCode())) {
                        // Shares the showDetail name with task 5 but receives this payload's data.
                        view.showDetail(mReturnOrderRebateDetailsData.getData());
                    } else {
                        // A business failure here is not reported to statistics.
                        view.showFailure(mReturnOrderRebateDetailsData.getCode(), mReturnOrderRebateDetailsData.getMsg());
                    }
                } else {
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
