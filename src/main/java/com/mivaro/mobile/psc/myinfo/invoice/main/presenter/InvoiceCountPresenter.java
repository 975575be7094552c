/*
 * Starts the network task that fetches the invoice count. The constructor binds the net helper to
 * the host fragment, and then loadInvoiceCount builds a task and runs it through that helper.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.presenter;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.net.FragmentNetHelper;
import com.mivaro.mobile.psc.myinfo.invoice.main.task.InvoiceCountTask;

/**
 * ================================================================
 * description: 获取开票数量
 * ================================================================
 */
public class InvoiceCountPresenter {
    private FragmentNetHelper view;
    private BaseFragment host;

    public InvoiceCountPresenter(FragmentNetHelper view, BaseFragment host) {
        this.view = view;
        this.host = host;
        // Done in the constructor so the helper is already bound to the fragment before
        // loadInvoiceCount executes a task.
        this.view.setFragment(host);
    }

    public void loadInvoiceCount() {
        InvoiceCountTask task = new InvoiceCountTask();
        // Fixed id 1 on every call; InvoiceListPresenter's order task uses the same id.
        task.setId(1);
        view.executeNetTask(task);
    }
}
