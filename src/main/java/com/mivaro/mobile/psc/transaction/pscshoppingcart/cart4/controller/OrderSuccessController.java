/*
 * Builds and runs the request for order success info through the helper handed in.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.controller;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.task.SubmitSuccessInfoTask;

public class OrderSuccessController {
    private ActivityNetHelper taskManager;

    public OrderSuccessController(ActivityNetHelper helper, SuningActivity activity) {
        taskManager = helper;
        // The helper gets the activity here, before any task runs through it.
        taskManager.setActivity(activity);
    }

    public void requestSuccessInfo(String orderNos, String cart4Type) {
        SubmitSuccessInfoTask reqTask = new SubmitSuccessInfoTask();
        reqTask.setParams(orderNos, cart4Type);
        // Id 1 is the case that OrderSuccessPresenter.onJsonResult matches to handle this reply.
        reqTask.setId(1);
        taskManager.executeTask(reqTask);
    }
}
