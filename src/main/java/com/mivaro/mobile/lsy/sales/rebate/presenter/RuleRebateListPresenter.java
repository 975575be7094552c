/*
 * Loads one page of the rule rebate list for a fragment-hosted view and routes the response to
 * onPageLoaded or onLoadError. Unlike the activity-based presenters, it extends BasePresenter2 and
 * builds its repository from a BaseFragment.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateListRequestBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.RuleRebateListRespBean;
import com.mivaro.mobile.lsy.sales.rebate.model.RuleRebateListRepository;
import com.mivaro.mobile.lsy.sales.rebate.view.RuleRebateListView;

public class RuleRebateListPresenter extends BasePresenter2<RuleRebateListView> {

    private RuleRebateListRepository repository;

    public RuleRebateListPresenter(BaseFragment fragment) {
        repository = new RuleRebateListRepository(this, fragment);
    }

    public void loadRuleRebateList(RuleRebateListRequestBean requestBean) {
        // The 1 passed here equals the only case label handled in onTaskResult.
        repository.getRuleRebateList(requestBean, 1);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (result == null || null == view) {
            return;
        }
        switch (task.getId()) {
            case 1:
                // A network failure or an empty payload reports an empty message; a decoded bean
                // that is not successful reports its own message.
                if (result.isSuccess() && result.getData() != null) {
                    RuleRebateListRespBean data = (RuleRebateListRespBean) result.getData();
                    if (data != null && data.isSuccess()) {
                        view.onPageLoaded(data.getData());
                    } else {
                        view.onLoadError(data.getMsg());
                    }
                } else {
                    view.onLoadError("");
                }
                break;
        }
    }
}
