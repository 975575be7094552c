/*
 * Base JSON request that builds signed auth headers for each call and inspects each response.
 * getHeaders puts the login token, a signature over the token and request body, the app key and
 * the app code into the headers; onNetResponse reports the response to statistics and then posts a
 * SrcUserEvent or AuthStoreFTEvent on the event bus when the "code" field matches one of two
 * constants. Both response hooks return null.
 */
package com.mivaro.mobile.lsy.base.network;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.event.AuthStoreFTEvent;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.base.util.SignUtils;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseJsonTask extends SuningJsonTask {

    /**
     * Reused by every getHeaders call: it is cleared and refilled, so the returned map is the same
     * instance each time.
     */
    Map<String, String> map = new HashMap<>();
    public static final String RESP_TOKEN_FAIL = "DAS_COMMON_0001"; // token失效
    public static final String DAS_AUTH_STORE_FT = "DAS_AUTH_STORE_FT";

    @Override
    public Map<String, String> getHeaders() {
        map.clear();
        map.put(SignUtils.TOKEN_KEY,
                BridgeHub.getInstance().getServiceBridge().getUserService().getLoginToken());
        String sign = SignUtils.signParams(BridgeHub.getInstance()
                .getServiceBridge().getUserService().getLoginToken(), getRequestBody());
        // Carriage returns and line feeds are stripped because header values may not contain line
        // breaks.
        map.put(SignUtils.SIGN_KEY, sign.replaceAll("\n", "").replaceAll("\r", ""));
        map.put(SignUtils.APPKEY_KEY, BridgeHub.getInstance()
                .getServiceBridge().getAppConfig().getAppKey());
        map.put(SignUtils.APPTYPE_KEY, BridgeHub.getInstance()
                .getServiceBridge().getAppConfig().getAppCode());
        return map;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        //统计解析Json数据
        StatisticsReporter.reportJsonResponse(getUrl(), EmptyUtils.collectionToString(getRequestBody()), response, getClass().getName());

        StatisticsReporter.reportBusinessException(response, getUrl(), getClass().getName());
        // Runs after both reports, so statistics see the response even when an event is posted.
        checkTokenFail(response);

        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        //统计返回回来的异常值
        StatisticsReporter.reportNetworkError(getUrl(), EmptyUtils.collectionToString(getRequestBody()), error.toString());
        return null;
    }

    private void checkTokenFail(JSONObject response) {
        if (response != null) {
            // optString gives an empty string when "code" is absent, which matches neither
            // constant, so nothing is posted.
            String resp = response.optString("code");
            if (RESP_TOKEN_FAIL.equals(resp)){
                EventBusProvider.postEvent(new SrcUserEvent(SrcUserEvent.TYPE_TOKEN_FAIL));
            }else if (DAS_AUTH_STORE_FT.equals(resp)){
                EventBusProvider.postEvent(new AuthStoreFTEvent(response.optString("msg")));
            }
        }
    }
}
