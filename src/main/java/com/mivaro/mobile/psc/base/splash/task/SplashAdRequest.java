/*
 * Builds a request with no body on AppConfig.mstDomain and turns the JSON answer into a
 * PSCPrivacyInfoReq wrapped in a BasicNetResult. Raw answers enter through onNetResponse, which
 * casts them to JSONObject and hands them to handleResponse. Network errors end in a failed result
 * with no data.
 */
package com.mivaro.mobile.psc.base.splash.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.base.splash.bean.PSCPrivacyInfoReq;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * The start's first request: the newest privacy agreement (whether it changed, its address and
 * version). The path is this build's own: the tree doesn't hold the server's.
 */
public class SplashAdRequest extends BaseJsonTask {

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.mstDomain + "privacy/getPrivacyInfo.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // null means the request carries no parameters.
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        PSCPrivacyInfoReq info = jsonObject == null ? null : GsonHelper.toType(jsonObject, PSCPrivacyInfoReq.class);
        // Success here only means an object was parsed; the answer's own code and its updateFlag
        // are left for the caller to check on the returned data.
        return new BasicNetResult(info != null, info);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
