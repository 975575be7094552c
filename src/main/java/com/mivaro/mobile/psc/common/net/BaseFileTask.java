/*
 * Base for file upload requests: it sends token, app key and device description headers, but no
 * signature header. Each response is reported with an empty body string and checked for two result
 * codes that post app-wide events. Both callbacks return null, so any typed result must come from
 * a subclass.
 */
package com.mivaro.mobile.psc.common.net;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.lsy.base.event.AuthStoreFTEvent;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.utils.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseFileTask extends SuningFileTask {

    /**
     * The map is reused by each call to getHeaders and is cleared first, so a header from an
     * earlier request never stays behind.
     */
    Map<String, String> headers = new HashMap<String, String>();

    @Override
    public Map<String, String> getHeaders() {
        headers.clear();
        headers.put(SignUtil.TOKEN, BridgeHub.getInstance().getServiceBridge().getUserInfo().getLoginToken());
        headers.put(SignUtil.APPKEY, SuningApplication.getInstance().getPSCDeviceInfoService().getUserAgent());
        headers.put(SignUtil.APPTYPE, SuningApplication.getInstance().getPSCDeviceInfoService().getDeviceDesc());
        return headers;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        StatisticsReporter.reportJsonResponse(getUrl(), "", response, getClass().getName());
        handleResponse(response);
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(int statusCode, String errorType) {

        StatisticsReporter.reportNetworkError(getUrl(), "", errorType);
        return null;
    }

    /**
     * optString gives an empty string when "code" is absent, so neither branch runs.
     * "DAS_COMMON_0001" posts a SrcUserEvent of type 7, and "DAS_AUTH_STORE_FT" posts an
     * AuthStoreFTEvent carrying the response's "msg".
     */
    private void handleResponse(JSONObject response) {
        if (response != null) {
            String code = response.optString("code");
            if ("DAS_COMMON_0001".equals(code)) {
                SuningApplication.getInstance().postEvent(new SrcUserEvent(7));
            } else if ("DAS_AUTH_STORE_FT".equals(code)) {
                SuningApplication.getInstance().postEvent(new AuthStoreFTEvent(response.optString("msg")));
            }
        }
    }
}
