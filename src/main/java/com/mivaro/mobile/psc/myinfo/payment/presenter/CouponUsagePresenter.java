/*
 * Sends coupon usage list and detail requests to a repository and turns their JSON results into
 * calls on the attached view. The repository is created with this presenter, so each finished task
 * comes back to onJsonResult, which picks a branch by task id.
 */
package com.mivaro.mobile.psc.myinfo.payment.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageDetailModel;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageModel;
import com.mivaro.mobile.psc.myinfo.payment.model.CouponUsageRepository;
import com.mivaro.mobile.lsy.sales.coupon.model.CouponUsageRequest;
import com.mivaro.mobile.psc.myinfo.payment.view.CouponUsageView;

import java.util.ArrayList;

public class CouponUsagePresenter extends BaseActivityPresenter<CouponUsageView> {
    private CouponUsageRepository repository;

    public CouponUsagePresenter(SuningActivity suningActivity) {
        // The repository is given this presenter, so finished tasks return to onJsonResult.
        repository = new CouponUsageRepository(this, suningActivity);

    }

    public void loadCouponUsage(CouponUsageRequest usageRequest) {
        repository.getCouponUsageData(usageRequest);
    }

    public void loadCouponDetail(String voucherNo) {
        repository.getCouponUsageDetail(voucherNo);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // The base handling runs first. The method then stops if there is no result or no attached
        // view.
        super.onJsonResult(task, result);
        if (result == null || view == null) {
            return;
        }
        // Ids other than 1000 and 1001 are ignored.
        switch (task.getId()) {
            // coupon usage list
            case 1000:
                // A failed call or a payload of another type is reported and shows the loading
                // state. A successful call with null data also shows loading but is not reported.
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof CouponUsageModel) {
                    CouponUsageModel resp = (CouponUsageModel) result.getData();
                    if (resp.getData() != null) {
                        view.showCouponUsage(resp.getData());
                    } else {
                        view.showLoading();
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;
            // coupon usage detail
            case 1001:
                // Every failure path ends in an empty list, so the view always gets one
                // showCouponUsageDetail call for each detail response.
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof CouponUsageDetailModel) {
                    CouponUsageDetailModel resp = (CouponUsageDetailModel) result.getData();
                    if (resp.getData() != null) {
                        view.showCouponUsageDetail(resp.getData());
                    } else {
                        view.showCouponUsageDetail(new ArrayList<>());
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showCouponUsageDetail(new ArrayList<>());
                }
                break;


        }

    }


}
