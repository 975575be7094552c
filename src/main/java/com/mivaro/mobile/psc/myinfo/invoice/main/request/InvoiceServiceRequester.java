/*
 * Sends a task with no parameters, using id 1, through the helper, which is the presenter that
 * built this requester. InvoiceServicePresenter handles that result under case 1, so the two ids
 * must stay in step.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.request;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;
import com.mivaro.mobile.psc.myinfo.invoice.main.request2.InvoiceServiceMainRequest;

public class InvoiceServiceRequester {

    private FragmentNetHelper handler;
    private BaseFragment context;

    public InvoiceServiceRequester(FragmentNetHelper handler, BaseFragment context) {
        this.handler = handler;
        this.context = context;
        handler.setFragment(context);
    }

    public void sendServiceQuery() {
        InvoiceServiceMainRequest request = new InvoiceServiceMainRequest();
        request.setId(1);
        handler.executeTask(request);

    }

}
