/*
 * Sends a signing request for Hsr payment. The HsrPaySignReq bean set by setSignReq is serialized
 * to JSON and posted to pay/hsrPaySign.tk as the single data parameter. The reply is parsed into
 * PSCInitPayInfoResp, the same type InitPayInfoRequest uses, and wrapped as a success result when
 * parsing yields an object. A null parse, a thrown exception or a network error returns a failure
 * result instead.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.HsrPaySignReq;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PSCInitPayInfoResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Hsr支付签名接口请求
 */

public class HsrPaySignRequest extends BaseNetRequest {
    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * Must be set before the body is built; getRequestBody serializes it at that moment, so
     * changes made to the bean afterwards are not in that body.
     */
    private HsrPaySignReq signReq;

    public void setSignReq(HsrPaySignReq signReq) {
        this.signReq = signReq;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.BASE_URL)
                .append("pay/hsrPaySign.tk");
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> postParams = new ArrayList<>();
        // The whole bean travels as one JSON string rather than as separate form pairs.
        postParams.add(new BasicNameValuePair("data", JsonUtils.toJson(signReq)));
        return postParams;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            PSCInitPayInfoResp result = JsonUtils.fromJson(jsonObject, PSCInitPayInfoResp.class);
            if (result != null) {
                return new BasicNetResult(true, result);
            } else {
                return new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
