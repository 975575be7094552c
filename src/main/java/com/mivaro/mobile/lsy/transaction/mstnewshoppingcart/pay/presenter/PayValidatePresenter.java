/*
 * Runs two payment checks for an activity-hosted cashier screen: pre-validation before paying
 * (task 52) and payment validation (task 69). Both requests are forwarded to a PayValidateModel
 * built from this presenter and the activity. onJsonResult turns each response into a success or
 * failure callback on the CashierView. A success carrying the wrong payload type becomes failure
 * code 25 with a fixed message and a statistics report. A server failure forwards the server's
 * code and message and is not reported to statistics.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayApi;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PaymentValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PrePayValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PaymentValidateResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PrePayValidateResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model.PayValidateModel;

public class PayValidatePresenter extends BasePresenter<PayApi.CashierView> implements PayApi.ValidatePresenter {
    private final static String TAG = PayValidatePresenter.class.getSimpleName();

    /**
     * Created in the constructor; both validation methods forward to it.
     */
    private PayApi.ValidateModel validator;

    public PayValidatePresenter(SuningLsyBaseActivity ctx) {
        this.validator = new PayValidateModel(this, ctx);
    }

    @Override
    public void validateBeforePay(PrePayValidateParams params) {
        // Logged at error level on every call, without any of the parameters, before forwarding.
        SuningLog.e(TAG, "validateBeforePay: ");
        validator.validateBeforePay(params);
    }

    @Override
    public void validatePayment(PaymentValidateParams params) {
        validator.validatePayment(params);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // The base handler sees every result before the guard below can drop it.
        super.onJsonResult(task, result);
        // Without a result or an attached view the response is ignored.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 69:// 支付确认
                if (result.isSuccess()) {
                    // instanceof is false for null data, so an empty success also lands in the
                    // code-25 failure branch instead of throwing.
                    if (result.getData() instanceof PaymentValidateResult) {
                        PaymentValidateResult vr = (PaymentValidateResult) result.getData();
                        view.onPaymentValidateSuccess(vr.getResultData());
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.onPaymentValidateFail(25, "类型转换错误");
                    }
                } else {
                    // Server-side failures reach the view with the server's code and message, with
                    // no statistics report in this class.
                    view.onPaymentValidateFail(result.getErrorCode(), result.getErrorMessage());
                }
                break;
            case 52:// 收银台预校验
                if (result.isSuccess()) {
                    // Same type check as task 69; null or foreign data goes to the failure branch.
                    if (result.getData() instanceof PrePayValidateResult) {
                        PrePayValidateResult payTypeResult = (PrePayValidateResult) result.getData();
                        view.onPreValidationSuccess(payTypeResult.getResultData());
                    } else {
                        // The view is notified before the statistics report here, the reverse of
                        // the task-69 branch.
                        view.onPreValidationFail(25, "类型转换错误");
                        StatisticsHelper.reportTaskError(task);
                    }
                } else {
                    view.onPreValidationFail(result.getErrorCode(), result.getErrorMessage());
                }
                break;
            // Other task ids are not handled.
            default:
                break;
        }
    }
}
