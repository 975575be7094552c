/*
 * Sends one request for an activity screen. The constructor binds the helper to the activity, and
 * deleteRecord sends a SalesReturnDetailsRequest built from the reason and tagged with id 2.
 */
package com.mivaro.mobile.psc.workbench.miningsales.dispatcher;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.workbench.miningsales.request.SalesReturnDetailsRequest;

public class DeleteDispatcher {
    private ActivityNetHelper client;

    public DeleteDispatcher(ActivityNetHelper client, SuningActivity activity) {
        this.client = client;
        client.setActivity(activity);
    }

    public void deleteRecord(String reason) {
        SalesReturnDetailsRequest detailsRequest = new SalesReturnDetailsRequest(reason);
        detailsRequest.setId(2);
        client.executeTask(detailsRequest);
    }
}
