/*
 * Describes the request for order success info: it sends the order numbers, cart4 type and the
 * current user's details to the success info endpoint and turns the JSON reply into a
 * BasicNetResult. setParams has to run before getRequestBody reads its fields. Success is true
 * only when the reply parses and its code is "000000", and that result carries the parsed
 * response. Every other case, including a network error, yields a plain failure result.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.bean.PSCOrderSubmitSuccessInfoResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubmitSuccessInfoTask extends BaseJsonTask {
    private String orderNos;
    private String cart4Type;
    @Override
    public SuningNetResult onNetResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        return handleResponse(response);
    }
    @Override
    public int getMethod(){
        return 0;
    }

    public void setParams(String orderNos, String cart4Type){
        this.orderNos = orderNos;
        this.cart4Type = cart4Type;
    }
    @Override
    public String getUrl() {
        // The URL is the configured base URL followed by the success info path, with no query
        // string; parameters go in getRequestBody.
        StringBuffer urlBuffer = new StringBuffer(AppConfig.BASE_URL);
        urlBuffer.append(ApiUrls.ORDER_SUCCESS_INFO);
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody(){
        List<NameValuePair> params = new ArrayList<>();
        // User fields are read from the bridge when the body is built, so they reflect the user
        // logged in at send time.
        params.add(new BasicNameValuePair("merchantCustNo", BridgeHub.getInstance().getServiceBridge().getUserInfo().getMerchantCustNo()));
        params.add(new BasicNameValuePair("orderNos", orderNos));
        params.add(new BasicNameValuePair("cart4Type", cart4Type));
        params.add(new BasicNameValuePair("mainFlag", BridgeHub.getInstance().getServiceBridge().getUserInfo().getMainFlag()));
        params.add(new BasicNameValuePair("userType",BridgeHub.getInstance().getServiceBridge().getUserInfo().getUserType()));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        BasicNetResult result = null;
        try {
            PSCOrderSubmitSuccessInfoResp resp = GsonHelper.toType(response,PSCOrderSubmitSuccessInfoResp.class);
            if(resp != null ){
                // Any other code, and a null parse, give a failure result without the response, so
                // the presenter cannot read the server's message.
                if ("000000".equals(resp.getCode())){
                    result = new BasicNetResult(true,resp);
                }else {
                    result = new BasicNetResult(false);
                }
            }else {
                result = new BasicNetResult(false);
            }
        }catch (Exception e){
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false) ;
    }


}
