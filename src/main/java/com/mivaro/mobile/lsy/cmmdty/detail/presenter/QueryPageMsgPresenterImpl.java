/*
 * Sends the page-message query. The constructor binds the given activity to the request host it
 * keeps. Each queryPageMsg call wraps the params in a new task, tags it with the page-message task
 * id and has the host execute it.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.presenter;

import static com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.TASK_QUERY_PAGE_MSG_TASK_ID;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.QueryPageMsgParams;
import com.mivaro.mobile.lsy.cydl.gen.QueryPageMsgSPJTaskImpl;

/**
 * Runs the descriptions task on the host bound to the page; the answer comes back to the host.
 */
public class QueryPageMsgPresenterImpl implements QueryPageMsgPresenter {

    private final RequestHost host;

    public QueryPageMsgPresenterImpl(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        host.setActivity(activity);
    }

    @Override
    public void queryPageMsg(QueryPageMsgParams params) {
        QueryPageMsgSPJTaskImpl task = new QueryPageMsgSPJTaskImpl(params);
        task.setId(TASK_QUERY_PAGE_MSG_TASK_ID);
        host.execute(task);
    }
}
