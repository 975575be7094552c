/*
 * Connects the express search screen to its network model. searchExpress passes the keyword to the
 * model's name lookup, and onJsonResult hands the parsed matches to the view. A successful reply
 * carrying data goes to showSearchResult. Any other outcome is reported to statistics, and the
 * view's showLoading is called. Nothing happens when the result or the view is null.
 */
package com.mivaro.mobile.psc.myinfo.chooseexpress.presenter2;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.chooseexpress.presenter.ExpressPresenter;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressSearchRespBean;
import com.mivaro.mobile.psc.myinfo.chooseexpress.view.ExpressSearchView;

public class ExpressSearchPresenter extends BaseActivityPresenter<ExpressSearchView> {

    private final ExpressPresenter model;

    public ExpressSearchPresenter(SuningActivity context) {
        model = new ExpressPresenter(this, context);
    }

    /**
     * The keyword is forwarded as is, with no trimming or empty check.
     */
    public void searchExpress(String keyword) {
        model.requestExpressByName(keyword);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        if (result == null || view == null) {
            return;
        }
        // Only task id 2, the search by name, is handled here; a reply with any other id is
        // ignored.
        int id = task.getId();
        switch (id) {
            // express search request
            case 2:
                if (result != null && result.isSuccess()
                        && result.getData() != null) {
                    ExpressSearchRespBean bean = (ExpressSearchRespBean) result.getData();
                    if (bean != null) {
                        view.showSearchResult(bean.getData());
                    } else {
                        view.showNetworkError();
                    }

                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;

        }
    }
}
