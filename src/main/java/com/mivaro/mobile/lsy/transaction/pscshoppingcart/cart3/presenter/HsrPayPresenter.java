/*
 * Drives the HSR payment screen through two calls: requestHsrPayInfo asks for payment
 * configuration for a transaction and payment code, and signHsrPay submits a prepared
 * HsrPaySignReq. Both go through a PayRequestManager built in the constructor. onJsonResult
 * dispatches finished JSON tasks by id to the attached HsrPayView. Each public method first gives
 * a Robust redirect the chance to handle the call.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.HsrPayInfo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.HsrPaySignReq;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PSCInitPayInfoResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.request.PayRequestManager;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.view.HsrPayView;

/**
 * Description: HSR 支付Presenter
 */

public class HsrPayPresenter extends BasePresenter<HsrPayView> {

    /** Robust 补丁入口 */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 请求管理类 */
    private PayRequestManager payRequestManager;

    public HsrPayPresenter(SuningLsyBaseActivity activity) {
        // The manager is given this presenter and the activity; the request methods only delegate
        // to it.
        this.payRequestManager = new PayRequestManager(this, activity);
    }
    /**
     * 查请求HSR支付配置
     */
    public void requestHsrPayInfo(String outTransCode, String paymentCode) {
        if (PatchProxy.proxy(new Object[]{outTransCode, paymentCode}, this, changeQuickRedirect, false, 25155,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Both codes go to the manager unchanged.
        payRequestManager.requestHsrPayInfo(outTransCode, paymentCode);
    }

    /**
     * 提交HSR支付签约
     */
    public void signHsrPay(HsrPaySignReq req){
        if (PatchProxy.proxy(new Object[]{req}, this, changeQuickRedirect, false, 25156,
                new Class[]{HsrPaySignReq.class}, void.class).isSupported) {
            return;
        }
        // The sign request is forwarded as it is; this presenter does not inspect it.
        payRequestManager.signHsrPay(req);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 25157,
                new Class[]{SuningJsonTask.class, SuningNetResult.class}, void.class).isSupported) {
            return;
        }
        // The base class handles the result first. A null result or a null view then ends
        // handling.
        super.onJsonResult(task, result);
        if(result == null || view == null){
            return;
        }
        switch (task.getId()) {
            //查请求HSR支付配置
            case 35:
                // Because of the instanceof check, a payload of any other type is treated like a
                // failure. Since result is already known to be non-null here, the error text is
                // the result's own error message. This case does not report to StatisticsHelper.
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof HsrPayInfo) {
                    HsrPayInfo componentResp = (HsrPayInfo) result.getData();
                    view.showHsrPayInfo(componentResp);
                } else {
                    view.showError(result == null ? "" : result.getErrorMessage());
                }
                break;
            //提交HSR签约结果
            case 37:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PSCInitPayInfoResp componentResp = (PSCInitPayInfoResp) result.getData();
                    if(componentResp != null){
                        // A "000000" code passes the response's data field to showToast as the
                        // displayed text. Other codes are reported and their message is shown as a
                        // notice.
                        if ("000000".equals(componentResp.getCode())) {
                            view.showToast(componentResp.getData());
                        }else{
                            StatisticsHelper.reportTaskError(task);
                            view.showNotice(componentResp.getMsg());
                        }
                    }else{
                        StatisticsHelper.reportTaskError(task);
                        // A null response object and an unsuccessful result both show an empty
                        // notice after the task error is reported.
                        view.showNotice("");
                    }

                } else{
                    StatisticsHelper.reportTaskError(task);
                    view.showNotice("");
                }
                break;
            // Other task ids fall through untouched.
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 25158,
                new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, void.class).isSupported) {
            return;
        }
        // Array results are left to the base class.
        super.onJsonArrayResult(task, result);
    }

}
