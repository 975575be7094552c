/*
 * Fetches payment information from the pay/getHsrPayInfo.tk path, using a parameter list built
 * entirely by the caller. Unlike the sibling requests, it checks the reply's code field. Only the
 * value "000000" leads to parsing the data object into HsrPayInfo. Any other code yields a result
 * built from the reply's msg text.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.pay;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.HsrPayInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * Hsr支付信息请求
 */

public class HsrPayInfoRequest extends BaseNetRequest {
    private List<NameValuePair> requestBody;

    @Override
    public int getMethod() {
        return 0;
    }

    /**
     * The list is stored by reference and returned as-is by getRequestBody, so later changes the
     * caller makes to it reach the request.
     */
    public void setRequestBody(List<NameValuePair> requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.BASE_URL)
                .append("pay/getHsrPayInfo.tk");
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestBody;
    }


    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            String code = jsonObject.getString("code");
            if ("000000".equals(code)) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                HsrPayInfo db = JsonUtils.fromJson(dataObject, HsrPayInfo.class);
                return new BasicNetResult(true, db);
            } else {
                return new BasicNetResult(jsonObject.getString("msg"));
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
