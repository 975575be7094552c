/*
 * Requests paged APP rebate details through a SupplierRebateRepository and turns the result for
 * task id 18 into a call on the attached view. The repository is built with this presenter as its
 * callback target, so finished tasks come back through onTaskResult. The view receives either the
 * inner data through showRebateDetail or a message through showError. Results for other task ids
 * are ignored.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.AppRuleRebateDetailsData;
import com.mivaro.mobile.lsy.sales.rebate.model.SupplierRebateRepository;
import com.mivaro.mobile.lsy.sales.rebate.view.AppRebateDetailView;

public class AppRebateDetailPresenter extends BasePresenter<AppRebateDetailView> {
    private SupplierRebateRepository repository;

    public AppRebateDetailPresenter(SuningLsyBaseActivity activity) {
        // Passing this presenter lets the repository's tasks report back to onTaskResult below.
        repository = new SupplierRebateRepository(this, activity);
    }

    public void loadAppRebateDetails(String storeCode, String pageNumber, String pageSize, String rebateNo) {
        // Page number and size stay strings and are forwarded unchanged; the response arrives
        // later through onTaskResult.
        repository.getAppRebateDetails(storeCode, pageNumber, pageSize, rebateNo);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        // A null result or a missing view ends handling here, so no code below calls into a null
        // view.
        if (result == null)
            return;
        if (view == null)
            return;
        switch (task.getId()) {
            case 18:
                // A failed network result or an empty payload gives showError an empty message,
                // since there is no server message to show.
                if (result == null || !result.isSuccess() || result.getData() == null) {
                    view.showError("");
                } else {
                    AppRuleRebateDetailsData data = (AppRuleRebateDetailsData) result.getData();
                    if (data == null || TextUtils.isEmpty(data.getCode())) {
                        view.showError(data.getMsg());
                    } else {
                        // Only a code of exactly "000000" shows the inner data; any other
                        // non-empty code, e.g. "100001", shows the server's message.
                        if (data != null && !TextUtils.isEmpty(data.getCode()) && "000000".equals(data.getCode())) {
                            view.showRebateDetail(data.getData());
                        } else {
                            view.showError(data.getMsg());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
