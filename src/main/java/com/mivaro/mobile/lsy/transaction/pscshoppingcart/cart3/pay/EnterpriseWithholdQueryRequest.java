/*
 * Queries enterprise withhold payment information for the given order numbers and parses the reply
 * into PSCGetEnterpriseWithholdPayResp. setOrderNos must be called first, because getRequestBody
 * reads the field when the body is built. Any reply that parses to a non-null object is reported
 * as success, whatever it contains. A null parse, a thrown exception or a network error gives a
 * failure result without data.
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
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PSCGetEnterpriseWithholdPayResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 企业代扣信息查询接口Requset
 */
public class EnterpriseWithholdQueryRequest extends BaseNetRequest {
    private String orderNos;

    /**
     * Uses method code 0, the same as the other information queries in this package, unlike the
     * verify requests that use 1.
     */
    @Override
    public int getMethod() {
        return 0;
    }

    public void setOrderNos(String orderNos) {
        this.orderNos = orderNos;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.BASE_URL);
        urlBuffer.append(TransactionUrls.enterpriseWithhold);
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> postParams = new ArrayList<>();
        // This is the only parameter sent; if setOrderNos was never called, the pair carries a
        // null value.
        postParams.add(new BasicNameValuePair("b2bOrderNos", orderNos));

        return postParams;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            PSCGetEnterpriseWithholdPayResp result = JsonUtils.fromJson(jsonObject, PSCGetEnterpriseWithholdPayResp.class);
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
