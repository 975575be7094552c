/*
 * Builds each home-page network request, tags it with the numeric id that HomePresenter's
 * onJsonResult switches on, and hands it to the dispatcher to run. Ids used here are 33, 18, 19,
 * 261, 32 and 34; changing one without the matching presenter case leaves its response falling to
 * the default branch, which does nothing.
 */
package com.mivaro.mobile.psc.myinfo.homepage.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;
import com.mivaro.mobile.psc.myinfo.homepage.request2.CheckWhiteRequest;
import com.mivaro.mobile.psc.myinfo.homepage.request2.OrderNumRequest;
import com.mivaro.mobile.psc.myinfo.homepage.request2.ScrollStoreRequest;
import com.mivaro.mobile.psc.myinfo.invoice.order.request.GetInvoiceSwitchRequest;
import com.mivaro.mobile.psc.myinfo.payment.request.PaymentRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.request.GetUserRequest;

import java.util.List;

public class HomeDataRequester {
    private FragmentNetHelper dispatcher;
    private BaseFragment fragment;

    /**
     * Hands the fragment to the dispatcher before any query can run, so each later executeTask
     * call goes through a dispatcher that already has it.
     */
    public HomeDataRequester(FragmentNetHelper dispatcher, BaseFragment fragment) {
        this.dispatcher = dispatcher;
        this.fragment = fragment;
        dispatcher.setFragment(fragment);
    }

    public void queryOrderNum() {
        OrderNumRequest request = new OrderNumRequest();
        request.setId(33);
        // Only the order-count, payment and member-info queries set loading type 0; the other
        // three keep whatever their request class starts with.
        request.setLoadingType(0);
        dispatcher.executeTask(request);
    }

    public void queryPaymentList(List<NameValuePair> nameValuePairs) {
        PaymentRequest request = new PaymentRequest();
        request.setRequestBody(nameValuePairs);
        request.setId(18);
        request.setLoadingType(0);
        dispatcher.executeTask(request);
    }

    public void queryMemberInfo() {
        GetUserRequest request = new GetUserRequest();
        request.setId(19);
        request.setLoadingType(0);
        dispatcher.executeTask(request);
    }

    public void queryInvoiceSwitch() {
        GetInvoiceSwitchRequest request = new GetInvoiceSwitchRequest();
        request.setId(261);
        dispatcher.executeTask(request);
    }

    public void queryXiaoBEntry() {
        CheckWhiteRequest request = new CheckWhiteRequest();
        request.setId(32);
        dispatcher.executeTask(request);
    }

    public void queryIsContinue() {
        ScrollStoreRequest request = new ScrollStoreRequest();
        request.setId(34);
        dispatcher.executeTask(request);
    }
}
