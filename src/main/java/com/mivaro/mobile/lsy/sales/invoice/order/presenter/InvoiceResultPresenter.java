/*
 * Loads one opened invoice's detail by its invoice number and serial number as task 1, then routes
 * the single answer to the screen. onCallBack picks one of three view calls: load error for a
 * failed or mistyped answer, empty for a bean without a data block, and the detail otherwise.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCInvoiceResultDetailResp;
import com.mivaro.mobile.lsy.sales.invoice.order.request.InvoiceResultDetailRequest;
import com.mivaro.mobile.lsy.sales.invoice.order.view.InvoiceResultView;

/**
 * An opened invoice's detail, by its number and serial number, handed to the screen; no answer
 * reports a load error, an answer without detail an empty screen.
 */
public class InvoiceResultPresenter extends BasePresenter<InvoiceResultView> {
    public static final int TASK_RESULT_DETAIL = 1;

    public InvoiceResultPresenter(SuningLsyBaseActivity activity) {
        setActivity(activity);
    }

    public void requestInvoiceDetail(String invoiceSn, String invoiceSerialNo) {
        InvoiceResultDetailRequest request = new InvoiceResultDetailRequest(invoiceSn, invoiceSerialNo);
        request.setId(TASK_RESULT_DETAIL);
        execute(request);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        // A missing result, a detached view or any other task id ends here with no view call.
        if (result == null || view == null || task.getId() != TASK_RESULT_DETAIL) {
            return;
        }
        // Failure and a wrong data type share one path, so a successful answer of another bean
        // type still shows the load error.
        if (!result.isSuccess() || !(result.getData() instanceof PSCInvoiceResultDetailResp)) {
            view.showLoadError();
        } else if (((PSCInvoiceResultDetailResp) result.getData()).getData() == null) {
            view.showEmpty();
        } else {
            view.showResultDetail((PSCInvoiceResultDetailResp) result.getData());
        }
    }
}
