/*
 * Network task that queries the advertising switch for the fixed appCode "1", with no other
 * parameters. The JSON reply is mapped to a switch response bean. Any bean that parses counts as
 * success. Parse exceptions and network errors give a failed result with no payload.
 */
package com.mivaro.mobile.psc.base.home.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.home.bean.MSTAdvertiseSwitchResp;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdvertiseSwitchRequest extends BaseJsonTask {


    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        return handleResponse((JSONObject) jsonObject);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.mstDomain + "advertising/switch/appAdvertisingSwitch.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("appCode", "1"));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        SuningNetResult result = null;
        try {
            MSTAdvertiseSwitchResp resp = GsonHelper.toType(response, MSTAdvertiseSwitchResp.class);
            // Success here only means the bean parsed. Callers must read the bean's own fields to
            // learn the switch state or whether the server reported an error.
            if (resp != null) {
                result = new BasicNetResult(true, resp);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during mapping is logged and turned into a failed result, so it never
            // reaches the caller.
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(false);
    }
}
