/*
 * Drives a fragment's wait-to-return list. queryWait asks for a page of items with id 3, and
 * submitReturn sends one selected ReturnOrderVo with id 2, both through the helper attached to the
 * fragment in the constructor.
 */
package com.mivaro.mobile.psc.workbench.miningsales.dispatcher;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;
import com.mivaro.mobile.psc.workbench.miningsales.bean.WaitReturnInfo;
import com.mivaro.mobile.psc.workbench.miningsales.request.ReturnOrderItemRequest;
import com.mivaro.mobile.psc.workbench.miningsales.request.WaitReturnListRequest;

public class WaitReturnDispatcher {
    private FragmentNetHelper client;

    public WaitReturnDispatcher(FragmentNetHelper client, BaseFragment fragment) {
        this.client = client;
        this.client.setFragment(fragment);
    }

    public void queryWait(String subOrderId, String type, String currentPage, String refundId) {
        WaitReturnListRequest request = new WaitReturnListRequest(subOrderId, type, currentPage, refundId);
        request.setId(3);
        client.executeTask(request);
    }


    /**
     * Takes the nested order object as it is, so the caller decides which list entry is sent.
     */
    public void submitReturn(WaitReturnInfo.PaginationVo.ReturnOrderVo order) {
        ReturnOrderItemRequest request = new ReturnOrderItemRequest(order);
        request.setId(2);
        client.executeTask(request);
    }
}
