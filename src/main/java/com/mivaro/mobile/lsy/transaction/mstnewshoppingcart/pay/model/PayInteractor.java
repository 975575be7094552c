/*
 * Turns the cash payment contract into network requests: each call builds a fresh request, stamps
 * it with its id and hands it to the shared request host. The constructor binds the activity to
 * the host before any request can run.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PayOnlineParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayContract;

/**
 * 现金收款的请求：提交支付为任务 137，查询支付结果为任务 144，应答回到 presenter
 */
public class PayInteractor implements PayContract.PayContractModel {
    /**
     * Shared by both calls; this class sends requests but does not handle their responses.
     */
    private final RequestHost host;

    public PayInteractor(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        host.setActivity(activity);
    }

    @Override
    public void submitPay(PayOnlineParams params) {
        PayOnlineRequest request = new PayOnlineRequest();
        request.setParams(params);
        // Submit requests carry id 137 and status queries carry 144, so whatever receives
        // responses through the host can tell them apart.
        request.setId(137);
        host.execute(request);
    }

    @Override
    public void queryPayStatus(String orderCode, String tradeNo) {
        PayStatusQueryRequest request = new PayStatusQueryRequest();
        request.setParams(orderCode, tradeNo);
        request.setId(144);
        host.execute(request);
    }
}
