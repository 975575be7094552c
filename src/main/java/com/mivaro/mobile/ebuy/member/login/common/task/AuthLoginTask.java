/*
 * Posts client_id and response_type=code to the passport's OAuth 2.0 authorize path and succeeds
 * only when the JSON answer carries a non-empty code, which becomes the result's data; a network
 * error gives a failed result without data.
 */
package com.mivaro.mobile.ebuy.member.login.common.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Authorizes another app (its client id) for the logged-in member at the passport's OAuth 2.0
 * endpoint; the answer's authorization code is the result.
 */
public class AuthLoginTask extends SuningJsonTask {

    private final String clientId;

    public AuthLoginTask(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.PASSPORT_SUNING_COM + "ids/oauth20/authorize";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("client_id", clientId));
        // The fixed response_type of code asks for an OAuth 2.0 authorization code rather than a
        // token.
        params.add(new BasicNameValuePair("response_type", "code"));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // A null response and a missing code both become "", so one emptiness check decides:
        // {"code":"ab12"} succeeds with "ab12", while {} fails and carries "" as its data.
        String code = response == null ? "" : response.optString("code");
        return new BasicNetResult(!TextUtils.isEmpty(code), code);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
