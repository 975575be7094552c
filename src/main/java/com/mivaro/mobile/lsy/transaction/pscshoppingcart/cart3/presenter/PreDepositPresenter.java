/*
 * Runs the pre-deposit payment screen through three calls. requestPreDeposit sends transaction
 * code, payment code and pay password, queryPreDeposit requests an SMS code for a pay token, and
 * confirmPreDeposit submits token, SMS code and password. All three delegate to a
 * PayRequestManager built in the constructor. onJsonResult dispatches finished JSON tasks by id to
 * the attached DepositPaymentView. Each public method first lets a Robust redirect take over the
 * call.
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
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PSCGetPreDepositPayResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.request.PayRequestManager;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.view.DepositPaymentView;

/**
 * Description:预存款页面Presenter
 */

public class PreDepositPresenter extends BasePresenter<DepositPaymentView> {

    /** Robust 补丁入口 */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 请求管理类 */
    private PayRequestManager payRequestManager;

    public PreDepositPresenter(SuningLsyBaseActivity activity) {
        // The manager is given this presenter and the activity, and the presenter keeps no other
        // state.
        this.payRequestManager = new PayRequestManager(this, activity);
    }

    /**
     * 请求预存款结果
     */
    public void requestPreDeposit(String outTransCode, String paymentCode, String payPassword) {
        if (PatchProxy.proxy(new Object[]{outTransCode, paymentCode, payPassword}, this, changeQuickRedirect, false, 25163,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The pay password is passed on unchanged together with both codes.
        payRequestManager.requestPreDeposit(outTransCode, paymentCode, payPassword);
    }

    /**
     * 查询预存款支付信息
     */
    public void queryPreDeposit(String payToken){
        if (PatchProxy.proxy(new Object[]{payToken}, this, changeQuickRedirect, false, 25164,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Sends the pay token to requestSmsCode; no payment information is fetched by this call
        // itself.
        payRequestManager.requestSmsCode(payToken);
    }

    /**
     * 提交预存款验证码
     */
    public void confirmPreDeposit(String payToken, String smsCode, String payPassword){
        if (PatchProxy.proxy(new Object[]{payToken, smsCode, payPassword}, this, changeQuickRedirect, false, 25165,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Token, SMS code and password pass through unchanged, and empty values are not checked
        // here.
        payRequestManager.confirmPreDeposit(payToken, smsCode, payPassword);
    }

    /**
     * 获取数据回调
     */
    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 25166,
                new Class[]{SuningJsonTask.class, SuningNetResult.class}, void.class).isSupported) {
            return;
        }
        // Base handling runs first. A null result or a null view then stops here.
        super.onJsonResult(task, result);
        if(result == null || view == null){
            return;
        }
        switch (task.getId()) {
            case 32:
                //查询预存款结果
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PSCGetPreDepositPayResp componentResp = (PSCGetPreDepositPayResp) result.getData();
                    // Comparing "000000" first means a null code takes the error path. After the
                    // failure is reported, the error text comes from ErrorHandler mapping the code
                    // and message.
                    if ("000000".equals(componentResp.getCode())) {
                        view.showDepositInfo(componentResp.getData());
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showError(ErrorHandler.getErrorMessage(componentResp.getCode(), componentResp.getMsg()));
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    // A failed or empty result shows an empty error string.
                    view.showError("");
                }
                break;
            case 33:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PSCBaseResp baseResp = (PSCBaseResp) result.getData();
                    if ("000000".equals(baseResp.getCode())) {
                        // Task 33 success only puts the view into loading. A failure is shown as a
                        // toast, which is empty when no response body came back.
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
            // 确认预存款支付
            case 34:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PSCBaseResp baseResp = (PSCBaseResp) result.getData();
                    if ("000000".equals(baseResp.getCode())) {
                        // Task 34 success hides the loading state, and no result object is passed
                        // to the view.
                        view.hideLoading();
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        // These two SMS codes send the server message to showResult. Any other
                        // failing code goes to showNotice, and so does an empty notice for a
                        // failed result.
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

            // Other ids are ignored.
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 25167,
                new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, void.class).isSupported) {
            return;
        }
        // Array results are left to the base class.
        super.onJsonArrayResult(task, result);
    }
}
