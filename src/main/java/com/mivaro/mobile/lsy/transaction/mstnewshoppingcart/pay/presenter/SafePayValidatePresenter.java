/*
 * Handles the same two cashier validation responses as the activity-based presenter, but on
 * BasePresenter2. Every failure path is reported to statistics, including server failures.
 * Pre-validation relies on a cast inside try/catch rather than an instanceof check, so any
 * exception in that step becomes a code-25 failure.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayApi;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PaymentValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PrePayValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PaymentValidateResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PrePayValidateResult;

public class SafePayValidatePresenter extends BasePresenter2<PayApi.CashierView> implements PayApi.ValidatePresenter {
    private final static String TAG = SafePayValidatePresenter.class.getSimpleName();

    /**
     * Both validateBeforePay and validatePayment forward directly to this model with their
     * parameters unchanged.
     */
    private PayApi.ValidateModel validator;

    @Override
    public void validateBeforePay(PrePayValidateParams params) {
        validator.validateBeforePay(params);
    }

    @Override
    public void validatePayment(PaymentValidateParams params) {
        validator.validatePayment(params);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // Base handling runs first for every result.
        super.onJsonResult(task, result);
        // A missing result or detached view ends handling without any callback.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 69:// 支付确认
                if (result.isSuccess()) {
                    // instanceof rejects both a foreign type and null data, sending either to the
                    // code-25 failure.
                    if (result.getData() instanceof PaymentValidateResult) {
                        PaymentValidateResult vr = (PaymentValidateResult) result.getData();
                        view.onPaymentValidateSuccess(vr.getResultData());
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.onPaymentValidateFail(25, "类型转换错误");
                    }
                } else {
                    // Unlike the activity variant, server failures are also reported to statistics
                    // before the view gets the server's code and message.
                    StatisticsHelper.reportTaskError(task);
                    view.onPaymentValidateFail(result.getErrorCode(), result.getErrorMessage());
                }
                break;
            case 52:// 收银台预校验
                if (result.isSuccess()) {
                    // A wrong payload type throws ClassCastException. Null data passes the cast,
                    // but getResultData then throws NullPointerException. Both are caught, and so
                    // is any exception thrown by view.onPreValidationSuccess itself, all ending as
                    // failure 25.
                    try {
                        PrePayValidateResult payTypeResult = (PrePayValidateResult) result.getData();
                        view.onPreValidationSuccess(payTypeResult.getResultData());
                    } catch (Exception e) {
                        StatisticsHelper.reportTaskError(task);
                        // The caught exception's text goes to the log; the view only receives the
                        // fixed code and message.
                        SuningLog.e(TAG, "onNetResult: " + e);
                        view.onPreValidationFail(25, "类型转换错误");
                    }
                } else {
                    // Server failure: reported to statistics, then the view gets the server's own
                    // code and message.
                    StatisticsHelper.reportTaskError(task);
                    view.onPreValidationFail(result.getErrorCode(), result.getErrorMessage());
                }
                break;
            default:
                // Responses for any other task id are ignored.
                break;
        }
    }
}
