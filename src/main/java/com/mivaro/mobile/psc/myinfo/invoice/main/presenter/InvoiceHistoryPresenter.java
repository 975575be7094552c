/*
 * Starts the network task that fetches invoice history. The constructor binds the net helper to
 * the host fragment, and then loadInvoiceHistory builds a task and runs it through that helper.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.presenter;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.net.FragmentNetHelper;
import com.mivaro.mobile.psc.myinfo.invoice.main.task.InvoiceHistoryTask;

/**
 * ================================================================
 * description: 获取发票历史
 * ================================================================
 */
public class InvoiceHistoryPresenter {
    private FragmentNetHelper view;
    private BaseFragment host;

    public InvoiceHistoryPresenter(FragmentNetHelper view, BaseFragment host) {
        this.view = view;
        this.host = host;
        // Bound here so the helper is already tied to the fragment before loadInvoiceHistory
        // executes a task.
        this.view.setFragment(host);
    }

    public void loadInvoiceHistory() {
        InvoiceHistoryTask task = new InvoiceHistoryTask();
        // Fixed id 2 on every call; InvoiceRecordPresenter's record task uses the same id.
        task.setId(2);
        view.executeNetTask(task);
    }
}
