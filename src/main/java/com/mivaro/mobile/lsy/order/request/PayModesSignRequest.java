/*
 * Builds a GET request on the query domain asking for signing data for a set of payment modes at
 * the current store. The mode list is joined into one parameter value and the store code is added
 * when StoreUtil returns a store. The reply is parsed into PSCUnifiedSignResp and passed through
 * whole as a successful result; its code is left for the caller to check.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.request.BaseJsonRequest;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.order.config.OrderApi;
import com.mivaro.mobile.lsy.order.bean.PSCUnifiedSignResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayModesSignRequest extends BaseJsonRequest {

    /**
     * Read when the body is built; setPayModes must be called before then.
     */
    private List<String> payModes;

    @Override
    public int getMethod() {
        // 0: GET
        return 0;
    }

    public void setPayModes(List<String> payModes) {
        this.payModes = payModes;
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer(UrlConfig.QUERY_DOMAIN);
        stringBuffer.append(OrderApi.PAY_MODES_SIGN_URL);
        return stringBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // CollectionUtils.join turns the list into a single string value; the separator it uses is
        // defined there.
        params.add(new BasicNameValuePair("payModes", CollectionUtils.join(payModes)));
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningNetResult result = null;
        super.onNetResponse(jsonObject);
        try {
            PSCUnifiedSignResp resp = JsonUtils.parseObject(jsonObject, PSCUnifiedSignResp.class);
            // Any non-null parse counts as success, even when the server code reports an error.
            if (resp != null) {
                result = new BasicNetResult(true, resp);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // A parse exception is printed and the request reports failure with no data.
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result = null;
        super.onNetErrorResponse(error);
        result = new BasicNetResult(false);
        return result;
    }
}
