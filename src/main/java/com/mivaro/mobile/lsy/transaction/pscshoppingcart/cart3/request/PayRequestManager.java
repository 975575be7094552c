/*
 * Builds each cart-three payment request, stamps it with the task id the presenter uses to route
 * the reply, and hands it to the shared RequestHost to execute. The host is bound to the activity
 * once, in the constructor, before any request can run. Every later call only creates, fills, tags
 * and executes a fresh request object, so the calls keep no state between them and may be made in
 * any order.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.request;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2.CommitOrderRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.HsrPaySignReq;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay.BatchPayVerifyRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay.EnterpriseWithholdQueryRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay.HsrPayInfoRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay.HsrPaySignRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay.InitPayInfoRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay.PayVerifyRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay.PreDepositPayRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay.SendSmsCodeRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 车三各支付页的请求：经 presenter（RequestHost）发出，应答按任务 id 回到 presenter：
 * 4 提交订单、33 订单支付初始化与短信验证码、32 预存款支付、34 预存款确认、35 分期信息、37 分期签约、
 * 39 企业代扣查询、40 企业代扣确认
 */
public class PayRequestManager {
    private final RequestHost host;

    /**
     * The host is kept for the manager's lifetime and is shared by every request it sends.
     */
    public PayRequestManager(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        // Binding the activity here means each method can call execute without passing the
        // activity again.
        host.setActivity(activity);
    }

    public void commitOrder(String remark, String payWay, String isReviewNeeded, Context context, String isPrototype, String purchaseLoanInfo) {
        CommitOrderRequest request = new CommitOrderRequest();
        request.setParamsWithLoanInfo(remark, payWay, isReviewNeeded, context, isPrototype, purchaseLoanInfo);
        // Id 4 is how the presenter tells the commit-order reply apart from the others.
        request.setId(4);
        host.execute(request);
    }

    public void submitOrderPayment(String orderNos, String payWay, Context context, String purchaseLoanInfo, String payType) {
        InitPayInfoRequest request = new InitPayInfoRequest();
        // All five values go to the request's setter unchanged; none is checked here.
        request.setRequestParams(orderNos, payWay, context, purchaseLoanInfo, payType);
        request.setId(33);
        host.execute(request);
    }

    public void requestPreDeposit(String orderNo, String preDeposit, String totalPay) {
        PreDepositPayRequest request = new PreDepositPayRequest();
        // The three strings go to the request's setter unchanged; no amount is checked or
        // converted here.
        request.setRequestParams(orderNo, preDeposit, totalPay);
        request.setId(32);
        host.execute(request);
    }

    public void requestSmsCode(String bizType) {
        SendSmsCodeRequest request = new SendSmsCodeRequest();
        request.setBizType(bizType);
        request.setId(33);
        host.execute(request);
    }

    public void confirmPreDeposit(String orderNo, String validCode, String totalPay) {
        PayVerifyRequest request = new PayVerifyRequest();
        // Uses the same order number and total as requestPreDeposit, plus validCode, and reports
        // under id 34.
        request.setRequestParams(orderNo, validCode, totalPay);
        request.setId(34);
        host.execute(request);
    }

    public void queryEnterpriseWithhold(String orderNos) {
        EnterpriseWithholdQueryRequest request = new EnterpriseWithholdQueryRequest();
        // Only the order numbers are sent; the reply comes back under id 39.
        request.setOrderNos(orderNos);
        request.setId(39);
        host.execute(request);
    }

    public void verifyEnterpriseWithhold(String orderNos, String validCode) {
        BatchPayVerifyRequest request = new BatchPayVerifyRequest();
        // Pairs with queryEnterpriseWithhold: the same order numbers plus validCode, reported
        // under id 40.
        request.setRequestParams(orderNos, validCode);
        request.setId(40);
        host.execute(request);
    }

    public void requestHsrPayInfo(String orderNos, String payWay) {
        // Unlike the other methods, this one builds the form body itself, with the keys
        // b2bOrderNos and payWay, and passes it to the request whole.
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("b2bOrderNos", orderNos));
        body.add(new BasicNameValuePair("payWay", payWay));
        HsrPayInfoRequest request = new HsrPayInfoRequest();
        request.setRequestBody(body);
        request.setId(35);
        host.execute(request);
    }

    public void signHsrPay(HsrPaySignReq signReq) {
        HsrPaySignRequest request = new HsrPaySignRequest();
        // The sign request object is passed through exactly as the caller built it; this method
        // adds only the id.
        request.setSignReq(signReq);
        request.setId(37);
        host.execute(request);
    }
}
