/*
 * Turns each of the two cashier checks into a request and runs it on one RequestHost, which the
 * constructor binds to the activity. The pre-pay check builds a PrePayValidateRequest with id 52,
 * and the payment check builds a PaymentValidateRequest with id 69, so the two replies can be told
 * apart by id.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PaymentValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PrePayValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayApi;

/**
 * 收银台校验的请求：预校验为任务 52，支付确认为任务 69，应答回到 presenter
 */
public class PayValidateModel implements PayApi.ValidateModel {
    private final RequestHost host;

    public PayValidateModel(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        host.setActivity(activity);
    }

    @Override
    public void validateBeforePay(PrePayValidateParams params) {
        // Each call builds a new request object, so the params of one call are never shared with
        // another.
        PrePayValidateRequest request = new PrePayValidateRequest();
        request.setParams(params);
        request.setId(52);
        host.execute(request);
    }

    @Override
    public void validatePayment(PaymentValidateParams params) {
        PaymentValidateRequest request = new PaymentValidateRequest();
        request.setParams(params);
        request.setId(69);
        host.execute(request);
    }
}
