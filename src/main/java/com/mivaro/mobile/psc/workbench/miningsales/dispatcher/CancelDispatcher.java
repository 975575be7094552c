/*
 * Sends one request through an activity-bound network helper. The constructor binds the helper to
 * the activity, and cancelOrder builds a SalesDetailsRequest from source and reason, tags it with
 * id 2 and runs it.
 */
package com.mivaro.mobile.psc.workbench.miningsales.dispatcher;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.workbench.miningsales.request.SalesDetailsRequest;

public class CancelDispatcher {
    private ActivityNetHelper client;

    public CancelDispatcher(ActivityNetHelper client, SuningActivity activity) {
        this.client = client;
        client.setActivity(activity);
    }

    public void cancelOrder(String source, String reason) {
        SalesDetailsRequest salesDetailsRequest = new SalesDetailsRequest(source, reason);
        salesDetailsRequest.setId(2);
        client.executeTask(salesDetailsRequest);
    }
}
