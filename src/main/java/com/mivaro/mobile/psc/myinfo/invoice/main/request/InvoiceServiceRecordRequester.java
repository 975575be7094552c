/*
 * Sends a task with no parameters, using id 2, through the shared helper, and
 * InvoiceServiceRecordPresenter switches on id 2 for its result. InvoiceRecordRequester also uses
 * id 2, but each presenter builds its own requester and has its own callback.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.request;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;
import com.mivaro.mobile.psc.myinfo.invoice.main.request2.InvoiceServiceSecondaryRequest;

public class InvoiceServiceRecordRequester {

    private FragmentNetHelper handler;
    private BaseFragment context;

    public InvoiceServiceRecordRequester(FragmentNetHelper handler, BaseFragment context) {
        this.handler = handler;
        this.context = context;
        handler.setFragment(context);
    }

    public void sendServiceRecordQuery() {
        InvoiceServiceSecondaryRequest request = new InvoiceServiceSecondaryRequest();
        request.setId(2);
        handler.executeTask(request);

    }

}
