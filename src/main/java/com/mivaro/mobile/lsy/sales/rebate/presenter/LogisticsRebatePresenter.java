/*
 * Loads rule-based logistics rebate data for a fragment's view. loadRuleRebateList hands the
 * request bean to the repository together with the literal 1, the same id that onTaskResult
 * switches on. The response bean's own isSuccess flag then decides between showing data and a
 * failure message.
 */
package com.mivaro.mobile.lsy.sales.rebate.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.sales.rebate.bean.LogisticsRebateReqBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.LogisticsRebateRespBean;
import com.mivaro.mobile.lsy.sales.rebate.model.LogisticsRebateRepository;
import com.mivaro.mobile.lsy.sales.rebate.view.LogisticsRebateView;

public class LogisticsRebatePresenter extends BasePresenter2<LogisticsRebateView> {
    private LogisticsRebateRepository repository;

    public LogisticsRebatePresenter(BaseFragment fragment) {
        repository = new LogisticsRebateRepository(this, fragment);
    }

    public void loadRuleRebateList(LogisticsRebateReqBean paramsBean) {
        // If this 1 is changed, the matching case below must change with it, or replies stop
        // reaching the view.
        repository.getRuleRebateList(paramsBean,1);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        if (null != result && null != view) {
            LogisticsRebateRespBean data;
            switch (task.getId()) {
                case 1:
                    if (result.isSuccess() && null != result.getData()) {
                        data = (LogisticsRebateRespBean) result.getData();
                        // Success is read from the bean's isSuccess flag rather than from a code
                        // string compared with "000000".
                        if (null != data && data.isSuccess()) {
                            view.showRebateData(data.getData());
                        } else {
                            view.showLoadFailed(data.getMsg());
                        }
                    } else {
                        // A transport failure or a missing payload shows the failure state with an
                        // empty message.
                        view.showLoadFailed("");
                    }
                    break;

            }
        }
    }

}
