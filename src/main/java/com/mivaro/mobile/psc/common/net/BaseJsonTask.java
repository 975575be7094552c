package com.mivaro.mobile.psc.common.net;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.event.AuthStoreFTEvent;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base for JSON requests. It adds token, signature, app key and device description headers. Every
 * response and network error is reported together with the request body.
 */
public abstract class BaseJsonTask extends SuningJsonTask {

    /**
     * Shared by every call to getHeaders on this task and cleared at its start, so each request
     * gets only the four current headers.
     */
    Map<String, String> headers = new HashMap<String, String>();

    /**
     * The response is cast to JSONObject and handed to handleResponse, so a subclass that
     * overrides handleResponse, such as BaseBeanTask, takes over the whole success path.
     */
    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public Map<String, String> getHeaders() {
        headers.clear();
        headers.put(SignUtil.TOKEN, BridgeHub.getInstance().getServiceBridge().getUserInfo().getLoginToken());
        // The signature is the MD5 encoding of the login token together with the request body, so
        // it must be computed after the body is final.
        String sign = SignUtil.encodeMd5(BridgeHub.getInstance().getServiceBridge().getUserInfo().getLoginToken(), getRequestBody());
        // Line breaks are stripped because header values cannot contain CR or LF characters.
        headers.put(SignUtil.SIGH, sign.replaceAll("\n", "").replaceAll("\r", ""));
        headers.put(SignUtil.APPKEY, SuningApplication.getInstance().getPSCDeviceInfoService().getUserAgent());
        headers.put(SignUtil.APPTYPE, SuningApplication.getInstance().getPSCDeviceInfoService().getDeviceDesc());
        return headers;
    }

    /**
     * It reports and checks the response but always returns null; subclasses call it first and
     * then build their own result.
     */
    public SuningNetResult handleResponse(JSONObject response) {
        StatisticsReporter.reportJsonResponse(getUrl(), GeneralUtils.collectonToString(getRequestBody()), response, getClass().getName());
        // Business failures are reported apart from the plain response report above.
        StatisticsReporter.reportBusinessException(response, getUrl(), getClass().getName());
        handleResultCode(response);
        return null;
    }

    /**
     * Only reports the error with the URL and request body; the null result leaves the error
     * object to subclasses.
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        StatisticsReporter.reportNetworkError(getUrl(), GeneralUtils.collectonToString(getRequestBody()), error.toString());
        return null;
    }

    /**
     * A missing "code" gives an empty string from optString, so nothing is posted.
     * "DAS_COMMON_0001" posts SrcUserEvent type 7; "DAS_AUTH_STORE_FT" posts AuthStoreFTEvent with
     * the response's "msg".
     */
    private void handleResultCode(JSONObject response) {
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
