/*
 * Builds the two payment requests of the list screen, puts the given name-value pairs in each body
 * and executes them through a RequestDispatcherHost bound to the fragment.
 */
package com.mivaro.mobile.user.payment.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.user.homepage.request.PaymentRequest;
import com.mivaro.mobile.user.payment.request.InitPayInfoRequest;

import java.util.List;

/**
 * PaymentRepository for a fragment's presenter: the payment list as task 1, the payment order
 * setup as task 2.
 */
public class PaymentListRepository {

    private final RequestDispatcherHost host;

    public PaymentListRepository(RequestDispatcherHost host, BaseFragment fragment) {
        this.host = host;
        // Binding happens once in the constructor, so one repository serves one fragment.
        host.setFragment(fragment);
    }

    public void getPaymentList(List<NameValuePair> params) {
        PaymentRequest request = new PaymentRequest();
        // Ids 1 and 2 tell the two answers apart when they come back to the presenter.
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
