/*
 * Sends an express-company search for a keyword and passes the matching list, or an error, to the
 * attached view. searchExpress tags the request with id 2, and onTaskResult handles only results
 * that carry that id.
 */
package com.mivaro.mobile.user.chooseexpress.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressSearchRespBean;
import com.mivaro.mobile.psc.myinfo.chooseexpress.request.ExpressSearchRequest;
import com.mivaro.mobile.user.chooseexpress.view.ExpressSearchView;

/**
 * Searches the express companies by name (task 2) for the search screen; a failed search is reported as such.
 */
public class ExpressSearchPresenter extends BasePresenter<ExpressSearchView> {

    private static final int TASK_EXPRESS_SEARCH = 2;

    public ExpressSearchPresenter(SuningLsyBaseActivity activity) {
        setActivity(activity);
    }

    public void searchExpress(String keyword) {
        // The keyword goes to the request unchanged, and each call sends a new request.
        ExpressSearchRequest request = new ExpressSearchRequest(keyword);
        request.setId(TASK_EXPRESS_SEARCH);
        request.setLoadingType(0);
        execute(request);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        super.onTaskResult(task, result);
        // Results are dropped without a report when the view is detached or the task is a
        // different one.
        if (result == null || view == null || task.getId() != TASK_EXPRESS_SEARCH) {
            return;
        }
        // Both success and the expected bean type are required; anything else is reported and
        // shown as a search error.
        if (result.isSuccess() && result.getData() instanceof ExpressSearchRespBean) {
            view.onResultsLoaded(((ExpressSearchRespBean) result.getData()).getData());
        } else {
            StatisticsHelper.reportTaskError(task);
            view.onSearchError();
        }
    }
}
