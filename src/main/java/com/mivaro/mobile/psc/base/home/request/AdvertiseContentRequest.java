/*
 * Network task that fetches advertising content for one store. The URL is built from the
 * configured domain plus a fixed path, and the parameters are a fixed appCode of "1" and the store
 * code. The JSON reply is mapped to a response bean. The result is successful and carries that
 * bean only when parsing works and the bean itself reports success. A parse failure, an
 * unsuccessful reply or a network error each give a failed result with no payload.
 */
package com.mivaro.mobile.psc.base.home.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.home.bean.MSTAdvertiseContentResp;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdvertiseContentRequest extends BaseJsonTask {
    private String storeCode;

    public AdvertiseContentRequest(String storeCode) {
        this.storeCode = storeCode;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.mstDomain + "advertising/switch/getAdvertisingContent.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("appCode", "1"));
        // The store code is sent exactly as given to the constructor. It is not checked for null
        // or empty here.
        params.add(new BasicNameValuePair("storeCode", storeCode));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        // The cast assumes the network layer delivers the reply as a JSONObject.
        return handleResponse((JSONObject) jsonObject);
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        SuningNetResult result = null;
        try {
            MSTAdvertiseContentResp resp = GsonHelper.toType(response, MSTAdvertiseContentResp.class);
            // Unlike the switch request, this also requires isSuccess(). A reply that parses but
            // reports failure still counts as failure.
            if (resp != null && resp.isSuccess()) {
                result = new BasicNetResult(true, resp);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        super.onNetErrorResponse(suningNetError);
        // The base class handles the error first, and the caller always gets a failed result
        // without a payload.
        return new BasicNetResult(false);
    }
}
