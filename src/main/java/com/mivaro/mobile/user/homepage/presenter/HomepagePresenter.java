/*
 * Builds and sends homepage requests through a RequestDispatcherHost. The constructor binds the
 * dispatcher to the host fragment, so it runs before any request method can use it. Each request
 * method creates one request object, gives it a numeric id and hands it to view.execute; four of
 * the seven methods also set loading type 0. Nothing is returned. Every method first asks
 * PatchProxy and skips its body when the patch result is supported.
 */
package com.mivaro.mobile.user.homepage.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.user.homepage.request.FeedbackNumRequest;
import com.mivaro.mobile.user.homepage.request.IsContinueRequest;
import com.mivaro.mobile.user.homepage.request.OrderNumRequest;
import com.mivaro.mobile.user.homepage.request.PaymentRequest;
import com.mivaro.mobile.user.homepage.request.RescissionInfoRequest;
import com.mivaro.mobile.user.homepage.request.WhiteListCheckRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.request.GetUserRequest;

import java.util.List;

public class HomepagePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dispatcher for every request. This class calls only its setFragment and execute methods.
     */
    private RequestDispatcherHost view;
    /**
     * Fragment handed to the dispatcher in the constructor.
     */
    private BaseFragment host;

    public HomepagePresenter(RequestDispatcherHost view, BaseFragment host) {
        this.view = view;
        this.host = host;
        // Binds the dispatcher to the fragment before any request is executed through it.
        this.view.setFragment(host);
    }

    /**
     * 我的pop头部
     */
    public void requestHeaderData() {
        // The negated check means the request is built and sent only when no patch result is
        // supported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37081, new Class[0], Void.TYPE).isSupported) {
            OrderNumRequest orderNumRequest = new OrderNumRequest();
            // The id is fixed at 33 here; requestSection is the only method that takes its id from
            // the caller.
            orderNumRequest.setId(33);
            orderNumRequest.setLoadingType(0);
            view.execute(orderNumRequest);
        }
    }

    /**
     * 查询支付成功信息
     */
    public void requestWithParams(List<NameValuePair> params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 37084, new Class[]{List.class}, Void.TYPE).isSupported) {
            PaymentRequest paymentRequest = new PaymentRequest();
            // params becomes the request body as given; this method does not inspect or copy the
            // list.
            paymentRequest.setRequestBody(params);
            paymentRequest.setId(18);
            paymentRequest.setLoadingType(0);
            view.execute(paymentRequest);
        }
    }

    /**
     * 查询会员信息
     */
    public void requestMemberInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37085, new Class[0], Void.TYPE).isSupported) {
            GetUserRequest memberRequest = new GetUserRequest();
            memberRequest.setId(19);
            memberRequest.setLoadingType(0);
            view.execute(memberRequest);
        }
    }

    public void requestMessageCount() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37086, new Class[0], Void.TYPE).isSupported) {
            WhiteListCheckRequest whiteListRequest = new WhiteListCheckRequest();
            // No loading type is set here, unlike the order, payment, member and feedback
            // requests.
            whiteListRequest.setId(32);
            view.execute(whiteListRequest);
        }
    }

    public void requestTips() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37087, new Class[0], Void.TYPE).isSupported) {
            IsContinueRequest isContinueRequest = new IsContinueRequest();
            // As in requestMessageCount, only the id is set before dispatch.
            isContinueRequest.setId(34);
            view.execute(isContinueRequest);
        }
    }

    /**
     * 查询签约信息
     */
    public void requestSubmitWithParams(List<NameValuePair> params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 37088, new Class[]{List.class}, Void.TYPE).isSupported) {
            FeedbackNumRequest feedbackNumRequest = new FeedbackNumRequest();
            // Sends params as the body of a FeedbackNumRequest with id 38 and loading type 0.
            feedbackNumRequest.setRequestBody(params);
            feedbackNumRequest.setId(38);
            feedbackNumRequest.setLoadingType(0);
            view.execute(feedbackNumRequest);
        }
    }

    /**
     * loadId is used unchanged as the request id, so the caller chooses it; no request body or
     * loading type is set.
     */
    public void requestSection(int loadId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(loadId)}, this, changeQuickRedirect, false, 37089, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            RescissionInfoRequest rescissionRequest = new RescissionInfoRequest();
            rescissionRequest.setId(loadId);
            view.execute(rescissionRequest);
        }
    }
}
