/*
 * Connects the express list screen to its network model. loadExpressList asks the model to request
 * the company list, and onJsonResult turns the parsed reply into a view call. A successful reply
 * with data goes to showExpressList. A failed one is reported to statistics, and the view's
 * showLoading is called. Nothing is delivered when the result or the view is null.
 */
package com.mivaro.mobile.psc.myinfo.chooseexpress.presenter2;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.chooseexpress.presenter.ExpressPresenter;
import com.mivaro.mobile.psc.myinfo.chooseexpress.bean.ExpressRespBean;
import com.mivaro.mobile.psc.myinfo.chooseexpress.view.ExpressListView;

public class ExpressListPresenter extends BaseActivityPresenter<ExpressListView> {

    private final ExpressPresenter model;

    public ExpressListPresenter(SuningActivity context) {
        model = new ExpressPresenter(this, context);
    }

    public void loadExpressList() {
        model.requestExpressList();
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        if (result == null || view == null) {
            return;
        }
        // Replies are told apart by task id. Only id 1, the list request, is handled, and any
        // other id is ignored.
        int id = task.getId();
        switch (id) {
            // express list request
            case 1:
                if (result != null && result.isSuccess()
                        && result.getData() != null) {
                    ExpressRespBean bean = (ExpressRespBean) result.getData();
                    if (bean != null) {
                        view.showExpressList(bean.getData());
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
