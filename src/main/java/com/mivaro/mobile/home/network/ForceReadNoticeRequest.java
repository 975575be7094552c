/*
 * Network request for the forced-read notice: it builds its address from UrlConfig.BASE_URL, sends
 * no body pairs, and turns the reply into a result through the base class.
 */
package com.mivaro.mobile.home.network;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.FroceReadNoticeResp;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;

import org.json.JSONObject;

import java.util.List;

/**
 * The next notice that the user must read before using the app (title, content, whether more follow).
 */
public class ForceReadNoticeRequest extends BaseNetRequest {

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "notice/queryForceReadNotice.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        super.onNetResponse(response);
        // The base handler runs first, then beanResult maps the JSON onto FroceReadNoticeResp.
        return beanResult(response, FroceReadNoticeResp.class);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Failures become a BasicNetResult flagged false that carries the error's message, after
        // the base handler has seen the error.
        return new BasicNetResult(false, error.getMessage());
    }
}
