/*
 * Sends two refund-record requests through a fragment-bound helper, which the constructor attaches
 * to the fragment before any call. submitReason posts a tag request with id 2, and queryFilter
 * asks for a page of records with id 1, so the two requests carry different ids.
 */
package com.mivaro.mobile.psc.workbench.miningsales.dispatcher;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;
import com.mivaro.mobile.psc.workbench.miningsales.request.RefundsRecordListRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.RefundsRecordTagRequest;

public class DetailDispatcher {
    private FragmentNetHelper client;

    public DetailDispatcher(FragmentNetHelper client, BaseFragment fragment) {
        this.client = client;
        this.client.setFragment(fragment);
    }

    public void submitReason(String subOrderId, String refundList, String reason) {
        RefundsRecordTagRequest request = new RefundsRecordTagRequest(subOrderId, refundList, reason);
        request.setId(2);
        client.executeTask(request);
    }

    public void queryFilter(String subOrderId, String type, String currentPage, String refundId) {
        // The page number arrives as a String and is forwarded unchanged, with no parsing or range
        // check here.
        RefundsRecordListRequest request = new RefundsRecordListRequest(subOrderId, type, currentPage, refundId);
        request.setId(1);
        client.executeTask(request);
    }
}
