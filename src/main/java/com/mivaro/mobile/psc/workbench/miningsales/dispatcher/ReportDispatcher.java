/*
 * Sends the same refund tag and record list requests as the fragment-based DetailDispatcher, with
 * the same ids 2 and 1. Here they go through an ActivityNetHelper that the constructor binds to
 * the activity.
 */
package com.mivaro.mobile.psc.workbench.miningsales.dispatcher;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.workbench.miningsales.request.RefundsRecordListRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.RefundsRecordTagRequest;

public class ReportDispatcher {
    private ActivityNetHelper client;

    public ReportDispatcher(ActivityNetHelper client, SuningActivity activity) {
        this.client = client;
        client.setActivity(activity);
    }

    public void submitReason(String subOrderId, String refundList, String reason) {
        RefundsRecordTagRequest request = new RefundsRecordTagRequest(subOrderId, refundList, reason);
        request.setId(2);
        client.executeTask(request);
    }

    public void queryFilter(String subOrderId, String type, String currentPage,String refundId) {
        // All four filter values, the page number included, are forwarded as strings without
        // checks.
        RefundsRecordListRequest request = new RefundsRecordListRequest(subOrderId, type, currentPage,refundId);
        request.setId(1);
        client.executeTask(request);

    }
}
