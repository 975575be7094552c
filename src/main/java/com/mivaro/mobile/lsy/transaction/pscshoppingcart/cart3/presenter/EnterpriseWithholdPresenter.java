/*
 * Drives an enterprise withholding payment screen. Three request methods hand the order id, plus
 * an SMS code for the last one, to a PayRequestManager built in the constructor. onJsonResult then
 * turns finished JSON tasks into calls on the attached EnterpriseWithholdView, chosen by task id.
 * Every public method first offers the call to Robust through PatchProxy and returns early when a
 * redirect handles it. Task ids not listed in the switch are ignored, and nothing reaches the view
 * once it is null.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PSCGetEnterpriseWithholdPayResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.request.PayRequestManager;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.view.EnterpriseWithholdView;

/**
 * Description: 企业代缴Presenter
 */

public class EnterpriseWithholdPresenter extends BasePresenter<EnterpriseWithholdView> {

    /** Robust 补丁入口 */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 请求管理类 */
    private PayRequestManager payRequestManager;

    public EnterpriseWithholdPresenter(SuningLsyBaseActivity activity) {
        // The manager receives this presenter and the host activity. Every request method below
        // only delegates to it, so the presenter keeps no order or request state of its own.
        this.payRequestManager = new PayRequestManager(this, activity);
    }

    /**
     * 查询企业代缴信息
     */
    public void queryEnterpriseWithhold(String uorderId){
        // When a Robust redirect is installed in changeQuickRedirect and reports isSupported, the
        // redirected code has already run and the original body is skipped. The same guard opens
        // every method in these presenters.
        if (PatchProxy.proxy(new Object[]{uorderId}, this, changeQuickRedirect, false, 25150,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        payRequestManager.queryEnterpriseWithhold(uorderId);
    }

    /**
     * 获取验证码
     */
    public void submitEnterpriseWithhold(String uorderId){
        if (PatchProxy.proxy(new Object[]{uorderId}, this, changeQuickRedirect, false, 25151,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Delegates to requestSmsCode with the order id; no verification happens here.
        payRequestManager.requestSmsCode(uorderId);
    }

    /**
     * 提交企业代缴
     */
    public void verifyEnterpriseWithhold(String uorderId,String smsCode){
        if (PatchProxy.proxy(new Object[]{uorderId, smsCode}, this, changeQuickRedirect, false, 25152,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Order id and SMS code are passed through unchecked, so empty or null values reach the
        // manager as they are.
        payRequestManager.verifyEnterpriseWithhold(uorderId,smsCode);
    }

    /**
     * 获取数据回调
     */
    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 25153,
                new Class[]{SuningJsonTask.class, SuningNetResult.class}, void.class).isSupported) {
            return;
        }
        // The base class sees every result first, including null ones. A null result or a null
        // view then ends handling before any case runs.
        super.onJsonResult(task, result);
        if(result == null || view == null){
            return;
        }
        // Each case compares the business code with "000000" written first, so a null code falls
        // into the error branch instead of throwing.
        switch (task.getId()) {
            case 39:
                //查询企业代缴信息
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PSCGetEnterpriseWithholdPayResp componentResp = (PSCGetEnterpriseWithholdPayResp) result.getData();
                    if ("000000".equals(componentResp.getCode())) {
                        view.showWithholdInfo(componentResp.getData());
                    } else {
                        // Failures are reported to StatisticsHelper before the view is told, and
                        // ErrorHandler maps the server code and message to the text shown.
                        StatisticsHelper.reportTaskError(task);
                        view.showError(ErrorHandler.getErrorMessage(componentResp.getCode(), componentResp.getMsg()));
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    // An unsuccessful network result or a missing payload passes an empty string,
                    // so the view gets no server message in this case.
                    view.showError("");
                }
                break;
            case 33:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PSCBaseResp baseResp = (PSCBaseResp) result.getData();
                    if ("000000".equals(baseResp.getCode())) {
                        // For task 33 a success code only switches the view to its loading state.
                        // Failures go to a toast rather than to showError.
                        view.showLoading();
                    }else{
                        StatisticsHelper.reportTaskError(task);
                        view.showToast(ErrorHandler.getErrorMessage(baseResp.getCode(), baseResp.getMsg()));
                    }

                } else{
                    StatisticsHelper.reportTaskError(task);
                    view.showToast("");
                }
                break;

            case 40:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PSCBaseResp baseResp = (PSCBaseResp) result.getData();
                    if ("000000".equals(baseResp.getCode())) {
                        // Task 40 success hides the loading state. On failure the two listed SMS
                        // codes send the server message to showResult, and any other non-"000000"
                        // code sends it to showNotice.
                        view.hideLoading();
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        if ("DAS_B2BOF_SMS_0001".equals(baseResp.getCode()) || "DAS_B2BOF_SMS_0002".equals(baseResp.getCode())) {
                            view.showResult(baseResp.getMsg());
                        } else {
                            view.showNotice(baseResp.getMsg());
                        }
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showNotice("");
                }
                break;

            // Unknown task ids are ignored.
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 25154,
                new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, void.class).isSupported) {
            return;
        }
        // Array results get no handling here beyond the base class.
        super.onJsonArrayResult(task, result);
    }
}
