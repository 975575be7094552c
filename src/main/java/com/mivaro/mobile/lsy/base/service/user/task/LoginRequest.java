/*
 * Describes a login call for the JSON task base. The caller sets a base URL, and getUrl appends
 * fixed app login parameters, the mall channel's app id and the app version name. The request
 * sends no body parameters. A response counts as success when res_code is 0 or success is true,
 * and any network error gives a failed result.
 */
package com.mivaro.mobile.lsy.base.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.channel.ChannelCredentialsSelector;
import com.mivaro.mobile.lsy.base.config.channel.ChannelType;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginRequest extends BaseJsonTask {

    private String url;

    @Override
    public int getMethod() {
        return 0;
    }

    public void setUrl(String url) {
        // Must be called before the task runs, because getUrl builds on this value.
        this.url = url;
    }

    @Override
    public String getUrl() {
        ChannelCredentialsSelector channelCredentialsSelector = new ChannelCredentialsSelector(ChannelType.mallChannel);
        // The stored url must already contain a query string, because the appended parameters
        // begin with "&". An unset url puts the text "null" at the front.
        return url
                + "&jsonViewType=true&rememberMeType=app&client=app&terminal=MOBILE&loginChannel="
                + channelCredentialsSelector.getAppId()
                + "&appVersion="
                + BridgeHub.getInstance().getServiceBridge().getAppInfo().versionName;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        super.onNetResponse(response);
        // Either marker is enough: {"res_code":0} or {"success":true} succeeds. A body with
        // neither field falls back to -1 and false, so it fails.
        return new BasicNetResult(response.optInt("res_code", -1) == 0 || response.optBoolean("success", false));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
