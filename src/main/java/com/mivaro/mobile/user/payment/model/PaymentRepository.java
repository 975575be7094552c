package com.mivaro.mobile.user.payment.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.user.homepage.request.PaymentRequest;
import com.mivaro.mobile.user.payment.request.InitPayInfoRequest;

import java.util.List;

/**
 * Sends the payment requests of an activity's presenter through that presenter's host: the
 * payment list as task 1, the payment order setup as task 2, the ids the presenters switch on.
 */
public class PaymentRepository {

    private final RequestHost host;

    public PaymentRepository(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        host.setActivity(activity);
    }

    public void getPaymentList(List<NameValuePair> params) {
        PaymentRequest request = new PaymentRequest();
        request.setId(1);
        request.setRequestBody(params);
        host.execute(request);
    }

    public void initPayInfo(List<NameValuePair> params) {
        InitPayInfoRequest request = new InitPayInfoRequest();
        request.setId(2);
        request.setRequestBody(params);
        host.execute(request);
    }
}
