/*
 * Declares the view, presenter and model sides of the cashier's two checks: the check before
 * paying and the payment check. The presenter and the model expose the same two calls with the
 * same parameter types. The view gets a success callback and a fail callback for each check.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PaymentValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PrePayValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PaymentValidateResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PrePayValidateResult;

/**
 * 收银台的两步校验：支付前预校验（任务 52）与支付确认（任务 69）
 */
public interface PayApi {

    interface CashierView extends BaseView {
        void onPreValidationSuccess(PrePayValidateResult.PrePayResultBean result);

        /**
         * Failure is reported as an int code and a message, not as a response bean.
         */
        void onPreValidationFail(int code, String msg);

        void onPaymentValidateSuccess(PaymentValidateResult.ResultDataBean result);

        void onPaymentValidateFail(int code, String msg);
    }

    /**
     * These are the same two calls as ValidateModel, taking the same parameter objects.
     */
    interface ValidatePresenter {
        void validateBeforePay(PrePayValidateParams params);

        void validatePayment(PaymentValidateParams params);
    }

    interface ValidateModel {
        void validateBeforePay(PrePayValidateParams params);

        void validatePayment(PaymentValidateParams params);
    }
}
