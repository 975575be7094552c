/*
 * Implements PaymentSource by wrapping each NameValuePair body in its own request type and
 * executing it on the shared ActivityNetHelper. The payment-list request is tagged with id 1 and
 * the pay-info request with id 2.
 */
package com.mivaro.mobile.psc.myinfo.payment.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.payment.request.InitPayInfoRequest;
import com.mivaro.mobile.psc.myinfo.payment.request.PaymentRequest;

import java.util.List;

/**
 * 缴费------数据源管理
 */
public class PaymentRepository implements PaymentSource {

    private ActivityNetHelper pscNetTask;

    public PaymentRepository(ActivityNetHelper pscNetTask, SuningActivity activity) {
        this.pscNetTask = pscNetTask;
        // setActivity runs in the constructor, so the helper is already bound before either method
        // executes a request.
        this.pscNetTask.setActivity(activity);
    }

    @Override
    public void getPaymentList(List<NameValuePair> body) {

        PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.setRequestBody(body);
        paymentRequest.setId(1);
        pscNetTask.executeTask(paymentRequest);
    }

    @Override
    public void initPayInfo(List<NameValuePair> body) {
        InitPayInfoRequest initPayInfoRequest = new InitPayInfoRequest();
        initPayInfoRequest.setRequestBody(body);
        initPayInfoRequest.setId(2);
        pscNetTask.executeTask(initPayInfoRequest);

    }
}
