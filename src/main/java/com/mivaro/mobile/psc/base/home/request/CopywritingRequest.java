/*
 * Network task that asks for the copywriting list, sending the locally held version number as the
 * only parameter. Each time the body is built, the local configuration is initialised before the
 * version is read. A reply that parses to the response bean counts as success. A parse exception
 * or network error gives a failed result with no payload.
 */
package com.mivaro.mobile.psc.base.home.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.MSTOUMResp;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CopywritingRequest extends BaseJsonTask {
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
        // The URL is the configured domain followed directly by the path, so the domain value must
        // end with its own separator.
        StringBuffer sbUrl = new StringBuffer(AppConfig.mstDomain);

        sbUrl.append("notice/queryCopywritingList.tk");
        return sbUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // This runs on every body build and always before the version number is read below. The
        // value sent is therefore read only after local configuration has been initialised.
        BridgeHub.getInstance().getServiceBridge().initLocalConfig();
        String versionNo = UserService2.getOumVersionNo();
        params.add(new BasicNameValuePair("versionNo", versionNo));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        SuningNetResult result = null;
        try {
            MSTOUMResp resp = GsonHelper.toType(response, MSTOUMResp.class);
            // There is no success-code check here. Any bean that parses is passed on, and the
            // caller must look at its contents.
            if (resp != null) {
                result = new BasicNetResult(true, resp);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is only logged and then turned into a failed result.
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
