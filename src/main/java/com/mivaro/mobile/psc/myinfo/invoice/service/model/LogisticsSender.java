/*
 * Builds one logistics request from an order number and a type value and executes it through an
 * ActivityNetHelper bound to the given activity.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.model;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.invoice.service.request.LogisticsRequest;

public class LogisticsSender {
    private ActivityNetHelper requester;

    public LogisticsSender(ActivityNetHelper requester, SuningActivity activity) {
        this.requester = requester;
        requester.setActivity(activity);
    }

    public void requestLogistics(String orderNo, String ediRefId) {
        LogisticsRequest request = new LogisticsRequest();
        request.setOrderNo(orderNo);
        // The ediRefId argument is sent as the request type. Id 256 is the case that
        // LogisticsPresenter handles.
        request.setType(ediRefId);
        request.setId(256);
        requester.executeTask(request);
    }
}
