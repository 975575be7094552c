/*
 * Requests the payment confirmation step: the constructor fixes the path and the
 * PaymentValidateResult reply type on CartThreeRespRequest. JsonUtils serializes the whole
 * PaymentValidateParams object to JSON, which is sent as the single form field data.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PaymentValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PaymentValidateResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付确认：订单、实付金额、门店与各笔支付信息；路径为本构建所定，树里没有服务端的
 */
public class PaymentValidateRequest extends CartThreeRespRequest<PaymentValidateResult> {
    private PaymentValidateParams params;

    public PaymentValidateRequest() {
        super("pos-cart/cloudCartThree/paymentValidate.tk", PaymentValidateResult.class);
    }

    public void setParams(PaymentValidateParams params) {
        this.params = params;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        // setParams must have been called first; the params are read only at this point, when the
        // body is built.
        body.add(new BasicNameValuePair("data", JsonUtils.toJson(params)));
        return body;
    }
}
