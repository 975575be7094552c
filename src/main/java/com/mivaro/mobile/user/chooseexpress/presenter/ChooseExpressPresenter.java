/*
 * Asks the server for the express company list and hands the parsed data, or an error, to the
 * attached view. requestExpressList tags its request with id 1, and onTaskResult acts only on
 * results that carry that id.
 */
package com.mivaro.mobile.user.chooseexpress.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressRespBean;
import com.mivaro.mobile.psc.myinfo.chooseexpress.request.ExpressListRequest;
import com.mivaro.mobile.user.chooseexpress.view.ChooseExpressView;

/**
 * Loads the express companies (the common ones and all of them, task 1) for the choose-express screen; a failed
 * request shows the load error.
 */
public class ChooseExpressPresenter extends BasePresenter<ChooseExpressView> {

    /**
     * Keeps this presenter's results apart from other tasks; the search presenter uses 2.
     */
    private static final int TASK_EXPRESS_LIST = 1;

    public ChooseExpressPresenter(SuningLsyBaseActivity activity) {
        setActivity(activity);
    }

    public void requestExpressList() {
        ExpressListRequest request = new ExpressListRequest();
        request.setId(TASK_EXPRESS_LIST);
        request.setLoadingType(0);
        execute(request);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // The base handling runs first, even for results that this method then ignores.
        super.onTaskResult(task, result);
        // When the view is detached (null), the result is dropped silently with no error report.
        if (result == null || view == null || task.getId() != TASK_EXPRESS_LIST) {
            return;
        }
        // A successful result with any other data type still counts as a failure.
        if (result.isSuccess() && result.getData() instanceof ExpressRespBean) {
            view.onExpressDataLoaded(((ExpressRespBean) result.getData()).getData());
        } else {
            StatisticsHelper.reportTaskError(task);
            view.showLoadError();
        }
    }
}
