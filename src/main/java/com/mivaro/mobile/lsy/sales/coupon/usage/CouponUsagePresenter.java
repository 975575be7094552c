/*
 * Connects a coupon usage screen to its repository. The load methods only start requests, and
 * replies arrive later in onTaskResult, where the task id decides which view callback gets the
 * parsed data. Each reply type has its own failure rule: a failed summary or record load is
 * reported and ends in onLoadFailed, while a failed detail load is reported and answered with an
 * empty list.
 */
package com.mivaro.mobile.lsy.sales.coupon.usage;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.coupon.view.CouponUsageView;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageDetailModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageRecordBean;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageRepository;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageRequest;

import java.util.ArrayList;

/**
 * @Description: 返利使用情况 presenter
 */
public class CouponUsagePresenter extends BasePresenter<CouponUsageView> {

    private CouponUsageRepository repository;

    public CouponUsagePresenter(SuningLsyBaseActivity activity) {
        repository = new CouponUsageRepository(this, activity);
    }

    public void loadUsageData(CouponUsageRequest request) {
        repository.getCouponUsageData(request);
    }

    public void loadUsageRecord(String batchNo, String accountNo) {
        repository.getCouponUsageRecord(batchNo, accountNo);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // The base handling runs first, even when the result is null or no view is attached. Only
        // the screen updates below are skipped in that case.
        super.onTaskResult(task, result);
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 1000://使用情况
                // A successful reply whose payload is not a CouponUsageModel, or that carries no
                // data, is handled the same as a failed request.
                if (result != null && result.isSuccess() && result.getData() instanceof CouponUsageModel) {
                    CouponUsageModel couponUsageModel = (CouponUsageModel) result.getData();
                    if (couponUsageModel.getData() != null) {
                        view.onUsageLoaded(couponUsageModel.getData());
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.onLoadFailed();
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.onLoadFailed();
                }
                break;
            case 1001://使用详情
                // The detail view always gets a list: the model's data, or an empty list when the
                // data is missing or the request failed. onLoadFailed is never called for this
                // task.
                if (result != null && result.isSuccess() & result.getData() != null && result.getData() instanceof CouponUsageDetailModel) {
                    CouponUsageDetailModel couponUsageModel = (CouponUsageDetailModel) result.getData();
                    if (couponUsageModel.getData() != null) {
                        view.onDetailLoaded(couponUsageModel.getData());
                    } else {
                        view.onDetailLoaded(new ArrayList());
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.onDetailLoaded(new ArrayList());
                }
                break;
            case 1002://使用记录
                if (result != null && result.isSuccess() & result.getData() != null && result.getData() instanceof CouponUsageRecordBean) {
                    CouponUsageRecordBean couponUsageModel = (CouponUsageRecordBean) result.getData();
                    // A successful reply without a record list counts as an empty result, not an
                    // error, so nothing is reported.
                    if (couponUsageModel.getDataList() != null) {
                        view.onRecordLoaded(couponUsageModel.getDataList());
                    } else {
                        view.onRecordLoaded(new ArrayList());
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.onLoadFailed();
                }
                break;
            default:
                break;
        }
    }
}
