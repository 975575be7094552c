/*
 * Posts a set of order numbers with a verification code to the enterprise withhold confirmation
 * URL and turns the reply into a result. The caller fills both fields through setRequestParams
 * before the request runs. getUrl and getRequestBody then read those fields, and the reply goes to
 * onNetResponse or onNetErrorResponse. A reply that parses into PSCBaseResp becomes a success
 * result carrying it. A null parse, a thrown exception or a network error becomes a failure result
 * with no data.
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
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 合并支付Request
 */
public class BatchPayVerifyRequest extends BaseNetRequest {
    /**
     * Sent unchanged under b2bOrderNos; nothing here splits or validates it, and it stays null
     * until setRequestParams runs.
     */
    private String orderNos;
    private String validCode;

    /**
     * The base request reads this method code; the verify and sign requests in this package return
     * 1, while the query requests return 0.
     */
    @Override
    public int getMethod() {
        return 1;
    }

    public void setRequestParams(String orderNos, String validCode) {
        this.orderNos = orderNos;
        this.validCode = validCode;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.BASE_URL);
        urlBuffer.append(TransactionUrls.confirmEnterpriseWithhold);
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> postParams = new ArrayList<>();
        postParams.add(new BasicNameValuePair("b2bOrderNos", orderNos));
        postParams.add(new BasicNameValuePair("validCode", validCode));
        return postParams;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            PSCBaseResp result = JsonUtils.fromJson(jsonObject, PSCBaseResp.class);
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
