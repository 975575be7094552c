/*
 * Requests rule rebate details with a caller-built request bean and hands the decoded response to
 * a RuleRebateDetailsView. The load method passes 1 to the repository, the same value as the only
 * case handled in onTaskResult. The view receives either the inner data or an error message.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateDetailsReqBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateDetailsRespBean;
import com.mivaro.mobile.lsy.sales.rebate.model.RuleRebateDetailsRepository;
import com.mivaro.mobile.lsy.sales.rebate.view.RuleRebateDetailsView;

public class RuleRebateDetailsPresenter extends BasePresenter<RuleRebateDetailsView> {
    private RuleRebateDetailsRepository repository;

    public RuleRebateDetailsPresenter(SuningLsyBaseActivity activity) {
        // This presenter is the repository's callback target, so responses arrive in onTaskResult.
        repository = new RuleRebateDetailsRepository(this, activity);
    }

    public void loadRuleRebateDetails(RuleRebateDetailsReqBean requestBean) {
        repository.getRuleRebateDetails(requestBean, 1);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (result == null || null == view) {
            return;
        }
        switch (task.getId()) {
            case 1:
                // Success needs both the network result and the bean's own isSuccess(). A failed
                // bean passes its own message, and a failed network result passes an empty string.
                if (result.isSuccess() && result.getData() != null) {
                    RuleRebateDetailsRespBean data = (RuleRebateDetailsRespBean) result.getData();
                    if (data != null && data.isSuccess()) {
                        view.onDataLoaded(data.getData());
                    } else {
                        view.onRequestError(data.getMsg());
                    }
                } else {
                    view.onRequestError("");
                }
                break;
        }
    }
}
