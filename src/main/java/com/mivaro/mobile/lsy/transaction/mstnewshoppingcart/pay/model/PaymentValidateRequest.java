package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PaymentValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PaymentValidateResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 支付确认：订单、实付金额、门店与各笔支付信息；路径为本构建所定，树里没有服务端的
 */
public class PaymentValidateRequest extends BaseNetRequest {
    private PaymentValidateParams params;

    public void setParams(PaymentValidateParams params) {
        this.params = params;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrlService + "pos-cart/cloudCartThree/paymentValidate.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        body.add(new BasicNameValuePair("data", JsonUtils.toJson(params)));
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        super.onNetResponse(response);
        try {
            PaymentValidateResult result = JsonUtils.fromJson(response, PaymentValidateResult.class);
            if (result == null) {
                return new BasicNetResult(false);
            }
            return result.isSuccess() ? new BasicNetResult(true, result) : new BasicNetResult(23, result.getMsg());
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(24, "服务器返回结果解析为空");
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(22, "服务器异常");
    }
}
