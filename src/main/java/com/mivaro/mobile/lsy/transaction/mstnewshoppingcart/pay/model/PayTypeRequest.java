/*
 * Requests the available pay types: the constructor fixes the path and the PayTypeResult reply
 * type on CartThreeRespRequest, and the body carries only the value stored by setPayType.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PayTypeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询可用的支付方式；路径为本构建所定，树里没有服务端的
 */
public class PayTypeRequest extends CartThreeRespRequest<PayTypeResult> {
    private String payType;

    public PayTypeRequest() {
        super("pos-cart/cloudCartThree/getPayTypes.tk", PayTypeResult.class);
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        // The pair holds null if setPayType was never called.
        body.add(new BasicNameValuePair("payType", payType));
        return body;
    }
}
