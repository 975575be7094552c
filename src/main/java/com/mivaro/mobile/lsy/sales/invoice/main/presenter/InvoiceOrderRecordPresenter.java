/*
 * One query, a page of invoice records, goes out with id 2, and onCallBack ignores any task with
 * another id. The answer is sorted three ways. A failed result or a code other than "000000" is an
 * error. Null data, a null list or an empty list is empty. Otherwise the view gets the list and
 * the page count.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainRecordResp;
import com.mivaro.mobile.lsy.sales.invoice.main.callback.InvoiceOrderRecordView;
import com.mivaro.mobile.lsy.sales.invoice.main.request.InvoiceOrderRecordRequest;
import com.mivaro.mobile.psc.myinfo.invoice.main.bean.PSCInvoiceOrderMainRecordReq;

/**
 * The invoice records list: sends a page's query (task 2) and hands the records, their page count,
 * an empty page or the failure to the list.
 */
public class InvoiceOrderRecordPresenter extends BasePresenter2<InvoiceOrderRecordView> {
    /**
     * onCallBack acts only on tasks carrying this id.
     */
    public static final int TASK_RECORD_LIST = 2;

    public InvoiceOrderRecordPresenter(BaseFragment fragment) {
        setFragment(fragment);
    }

    public void requestRecordList(PSCInvoiceOrderMainRecordReq req) {
        InvoiceOrderRecordRequest request = new InvoiceOrderRecordRequest(req);
        request.setId(TASK_RECORD_LIST);
        // The request's id, set just above, is what onCallBack checks.
        execute(request);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        // Nothing is shown when there is no answer, no view, or the task is not this one.
        if (result == null || view == null || task.getId() != TASK_RECORD_LIST) {
            return;
        }
        // A failed result counts as no answer; the cast relies on the request returning this type
        // on success.
        PSCInvoiceOrderMainRecordResp resp = result.isSuccess() ? (PSCInvoiceOrderMainRecordResp) result.getData() : null;
        if (resp == null || !"000000".equals(resp.getCode())) {
            view.onRequestError();
        } else if (resp.getData() == null || resp.getData().getList() == null || resp.getData().getList().isEmpty()) {
            // Reached for null data, a null list or an empty list.
            view.onRequestEmpty();
        } else {
            // The page count is passed as parsed, 0 when absent.
            view.onOrderListLoaded(resp.getData().getList(), resp.getData().getTotalPageCount());
        }
    }
}
