/*
 * Loads the two halves of the open invoice screen through the base presenter: the common invoice
 * receiver as task 1 and the tax invoice information as task 2. Both requests may be in flight at
 * once, and the task id alone routes each answer in onCallBack to the matching view method. A
 * failed or mistyped common answer calls onCommonInvoiceError, while a failed tax answer calls
 * refreshTaxInvoice instead.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCommonInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.request.InvoiceTypeRequest;
import com.mivaro.mobile.lsy.sales.invoice.order.request.TaxInvoiceRequest;
import com.mivaro.mobile.lsy.sales.invoice.order.view.InvoiceInfoView;

/**
 * The open invoice screen's tabs: the store's common invoice title (task 1) and its tax invoice
 * qualification (task 2), each handed to its tab; a failed tax query shows the tax tab's page.
 */
public class InvoiceInfoPresenter extends BasePresenter<InvoiceInfoView> {
    public static final int TASK_COMMON_INVOICE = 1;
    public static final int TASK_TAX_INVOICE = 2;

    public InvoiceInfoPresenter(SuningLsyBaseActivity activity) {
        setActivity(activity);
    }

    public void requestCommonInvoice(String invoiceType) {
        InvoiceTypeRequest request = new InvoiceTypeRequest(invoiceType);
        request.setId(TASK_COMMON_INVOICE);
        execute(request);
    }

    public void requestTaxInvoice(String invoiceType) {
        TaxInvoiceRequest request = new TaxInvoiceRequest(invoiceType);
        request.setId(TASK_TAX_INVOICE);
        execute(request);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        // A missing result or a detached view drops the answer silently, so no view method runs
        // once the view is gone.
        if (result == null || view == null) {
            return;
        }
        if (task.getId() == TASK_COMMON_INVOICE) {
            // Success alone is not enough: the data must also be the expected bean, so a
            // successful answer carrying another type takes the error path.
            if (result.isSuccess() && result.getData() instanceof PSCCommonInvoiceResp) {
                view.showCommonInvoice((PSCCommonInvoiceResp) result.getData());
            } else {
                view.onCommonInvoiceError();
            }
        } else if (task.getId() == TASK_TAX_INVOICE) {
            if (result.isSuccess() && result.getData() instanceof PSCTaxInvoiceResp) {
                view.showTaxInvoice((PSCTaxInvoiceResp) result.getData());
            } else {
                view.refreshTaxInvoice();
            }
        }
    }
}
