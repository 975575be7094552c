/*
 * Submits an order payment. The whole params object is serialized to JSON and sent as a single
 * data form field, and the base class helper turns the answer into an OrderInfoResult result. The
 * URL is built from AppConfig.baseUrlService rather than UrlConfig.BASE_URL, so it follows a
 * different configured base from the cart requests. Network errors give a failed result with no
 * payload.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PayOnlineParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.OrderInfoResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 提交订单支付（门店、订单号与各支付方式的金额），应答为订单的支付状态；路径为本构建所定，树里没有服务端的
 */
public class PayOnlineRequest extends BaseNetRequest {
    /**
     * Null until setParams is called; it is then serialized as it stands when the body is built.
     */
    private PayOnlineParams params;

    public void setParams(PayOnlineParams params) {
        this.params = params;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return AppConfig.baseUrlService + "pos-cart/cloudCartThree/payOnline.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<>();
        // One field named data holds the entire JSON, so a new field in PayOnlineParams changes
        // the payload without any change to this method.
        body.add(new BasicNameValuePair("data", JsonUtils.toJson(params)));
        return body;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        super.onNetResponse(response);
        // Unlike the cart requests, this class leaves both the success check and the parsing to
        // the base helper.
        return beanResult(response, OrderInfoResult.class);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
