/*
 * Drives the invoice confirmation screen through the base presenter. requestInvoiceDetail loads
 * the summary of the chosen order lines as task 1, and applyInvoice submits the invoice
 * application as task 2. onCallBack routes each answer by task id. The detail answer splits three
 * ways: load failure, no result or shown detail. The submission splits into success, or failure
 * with an optional message. The order line numbers and tax invoice info are passed straight into
 * the requests.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCAffirmInvoiceDetailRespNew;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.request.InvoiceDetailRequest;
import com.mivaro.mobile.lsy.sales.invoice.order.request.InvoiceSubmitRequest;
import com.mivaro.mobile.lsy.sales.invoice.order.view.AffirmInvoiceView;

import java.util.ArrayList;

/**
 * The invoice confirmation: the chosen orders' invoice detail (task 1) and the invoice
 * application (task 2), each answer handed to the screen.
 */
public class InvoicePresenter extends BasePresenter<AffirmInvoiceView> {
    public static final int TASK_DETAIL = 1;
    public static final int TASK_SUBMIT = 2;

    public InvoicePresenter(SuningLsyBaseActivity activity) {
        setActivity(activity);
    }

    public void requestInvoiceDetail(String invoiceType, ArrayList<String> orderItemNos) {
        InvoiceDetailRequest request = new InvoiceDetailRequest(invoiceType, orderItemNos);
        request.setId(TASK_DETAIL);
        execute(request);
    }

    /** Applies for the invoice; the area names go as the remark, the detail address as the receiving address. */
    public void applyInvoice(String invoiceType, String invoiceTitle, String taxNo, String receiveName, String receiveTel,
                             String areaName, String detailAddress, ArrayList<String> orderItemNos,
                             PSCTaxInvoiceResp.TaxInvoiceInfo taxInvoiceInfo, String provCode, String cityCode,
                             String districtCode, String townCode) {
        InvoiceSubmitRequest request = new InvoiceSubmitRequest(invoiceType, invoiceTitle, taxNo, receiveName, receiveTel,
                areaName, detailAddress, orderItemNos, taxInvoiceInfo, provCode, cityCode, districtCode, townCode);
        request.setId(TASK_SUBMIT);
        execute(request);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        // Answers arriving with no result, or after the view is detached, are dropped without any
        // view call.
        if (result == null || view == null) {
            return;
        }
        if (task.getId() == TASK_DETAIL) {
            // Only a successful result's data is read; a failure maps to null and so to load
            // failure. For example, a failed request that carries an error message still shows
            // load failure, not that message.
            PSCAffirmInvoiceDetailRespNew resp = result.isSuccess() ? (PSCAffirmInvoiceDetailRespNew) result.getData() : null;
            if (resp == null) {
                view.showLoadFailure();
            } else if (resp.getData() == null || resp.getData().getOrderItemInvoices() == null
                    || resp.getData().getOrderItemInvoices().isEmpty()) {
                view.showNoResult();
            } else {
                view.showInvoiceDetail(resp);
            }
        } else if (task.getId() == TASK_SUBMIT) {
            if (result.isSuccess()) {
                view.showSubmitSuccess();
            } else {
                // The failure message is passed only when the data is a String; any other data, or
                // none, gives null, and the screen must then supply its own text.
                view.showSubmitFailure(result.getData() instanceof String ? (String) result.getData() : null);
            }
        }
    }
}
