/*
 * Presenter for confirming and submitting an order invoice: it forwards the detail and submit
 * calls to an InvoiceTaxRequester built with itself and the activity, then routes each JSON result
 * back to the AffirmInvoiceView by task id. Id 3 carries the confirmation detail and id 6 the
 * submit outcome; any other id is ignored. Results that arrive when no view is attached are
 * dropped.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.invoice.order.requester.InvoiceTaxRequester;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCAffirmInvoiceDetailRespNew;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCAffirmInvoiceResultResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;
import com.mivaro.mobile.psc.myinfo.invoice.order.view.AffirmInvoiceView;

import java.util.ArrayList;

/**
 * 订单申请开票Presenter
 *
 */

public class AffirmInvoicePresenter extends BaseActivityPresenter<AffirmInvoiceView> {

    /**
     * Created once in the constructor and reused for both the detail call and the submit call.
     */
    private InvoiceTaxRequester service;

    public AffirmInvoicePresenter (SuningActivity baseActivity){
        service = new InvoiceTaxRequester(this,baseActivity);
    }

    /**
     * Forwards the invoice type and order item numbers unchanged to submitInvoiceOrders; nothing
     * is validated here, so a null or empty list goes through as given.
     */
    public void requestAffirmDetail(String invoiceType, ArrayList<String> omsOrderItemNos) {
        service.submitInvoiceOrders(invoiceType, omsOrderItemNos);
    }

    public void submitInvoice(String invoiceType, String invoiceTitle, String receiveName,
                              String receivePhone, String businessTaxNo, String receiveRemark,
                              String receiveAddress, ArrayList<String> omsOrderItemNos,
                              PSCTaxInvoiceResp.TaxInvoiceInfo taxInvoiceInfo,
                              String provCode, String cityCode, String districtCode,
                              String townCode){
        // Passes every field straight through in the same order; all but the list and tax info are
        // Strings, so reordering parameters here would swap values without any compiler error.
        service.submitTaxInvoice(invoiceType, invoiceTitle, receiveName, receivePhone,
                businessTaxNo, receiveRemark, receiveAddress, omsOrderItemNos, taxInvoiceInfo,
                provCode, cityCode, districtCode, townCode);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // Base handling runs first, before the null checks, so it sees every result.
        super.onJsonResult(task, result);
        // Nothing is shown when the result is null or no view is attached.
        if (null == result || view == null) {
            return;
        }

        switch (task.getId()){
            case 3:
                // The instanceof check makes the cast below unable to fail; a failed request,
                // missing data or a payload of another type is reported to statistics and leaves
                // the view in its loading state.
                if (result == null || !result.isSuccess() || result.getData() == null
                        || !(result.getData() instanceof PSCAffirmInvoiceDetailRespNew)) {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                    break;
                }
                PSCAffirmInvoiceDetailRespNew data = (PSCAffirmInvoiceDetailRespNew) result.getData();
                if (data != null) {
                    view.showInvoiceDetail(data);
                } else {
                    view.showNetworkError();
                }
                break;
            case 6:
                // A failed submit passes an empty message to showCommitError, so any text shown
                // comes from the view.
                if (!result.isSuccess()){
                    view.showCommitError("");
                } else {
                    // On success AffirmInvoiceSubmitRequest stores the parsed
                    // PSCAffirmInvoiceResultResp as data, which this cast relies on.
                    PSCAffirmInvoiceResultResp resultResp = (PSCAffirmInvoiceResultResp)result.getData();
                    // A successful reply whose body did not parse still counts as a committed
                    // invoice.
                    if (resultResp == null){
                        view.onCommitSuccess();
                    } else {
                        PSCAffirmInvoiceResultResp.DataBean dataBean = resultResp.getData();
                        // Success is decided by failMsg: with failMsg missing or ""
                        // onCommitSuccess is called, while with failMsg "X" showCommitError("X")
                        // is called.
                        if (dataBean == null || TextUtils.isEmpty(dataBean.getFailMsg())){
                            view.onCommitSuccess();
                        } else {
                            view.showCommitError(dataBean.getFailMsg());
                        }
                    }
                }
                break;
        }
    }

}
