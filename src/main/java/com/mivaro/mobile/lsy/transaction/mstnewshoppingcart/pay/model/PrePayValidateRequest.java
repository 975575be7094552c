/*
 * Requests the check that runs before a payment: the constructor fixes the path and the
 * PrePayValidateResult reply type on CartThreeRespRequest. JsonUtils turns the
 * PrePayValidateParams object into JSON, which is sent as the one form field data, the same body
 * shape as the payment confirmation request.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PrePayValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PrePayValidateResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付前预校验：POS、收银员、订单与支付方式，应答带支付单号与支付码；路径为本构建所定，树里没有服务端的
 */
public class PrePayValidateRequest extends CartThreeRespRequest<PrePayValidateResult> {
    private PrePayValidateParams params;

    public PrePayValidateRequest() {
        super("pos-cart/cloudCartThree/prePayValidate.tk", PrePayValidateResult.class);
    }

    /**
     * Call this before executing; the stored params are read only when getRequestBody builds the
     * body.
     */
    public void setParams(PrePayValidateParams params) {
        this.params = params;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("data", JsonUtils.toJson(params)));
        return body;
    }
}
