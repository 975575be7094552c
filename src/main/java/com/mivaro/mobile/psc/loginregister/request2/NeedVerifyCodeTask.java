/*
 * Asks the passport host, through ids/needVerifyCode, whether a login for the given user name
 * needs a verification code. The user name is fixed at construction and read when getRequestBody
 * builds the form. The reply is not interpreted here: parseVerifyResult wraps the whole JSON
 * object in a successful result and leaves the decision to the caller.
 */
package com.mivaro.mobile.psc.loginregister.request2;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查询登录是否需要验证码接口
 */
public class NeedVerifyCodeTask extends SuningJsonTask {
    /**
     * Set once by the constructor; when it is null or empty, the username field is left out of the
     * request.
     */
    private String username;

    @Override
    public SuningNetResult onNetResponse(Object result) {
        JSONObject json = (JSONObject) result;
        return parseVerifyResult(json);
    }

    public NeedVerifyCodeTask(String username) {
        this.username = username;
    }


    @Override
    public int getMethod() {
        return 1;
    }


    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // This is the only header the task supplies.
        headers.put("X-Requested-With", "XMLHttpRequest");
        return headers;
    }

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(SuningUrl.PASSPORT_SUNING_COM);
        buffer.append("ids/needVerifyCode");
        return buffer.toString();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Fields go out in this order: loginTheme, the optional username, version, loginChannel
        // and viewType, whose json value matches the JSON cast in onNetResponse.
        params.add(new BasicNameValuePair("loginTheme", "sdip"));
        if (!TextUtils.isEmpty(username)) {
            params.add(new BasicNameValuePair("username", username));
        }
        params.add(new BasicNameValuePair("version", "1.0"));
        params.add(new BasicNameValuePair("loginChannel", "YOUR_LOGIN_CHANNEL_ID"));
        params.add(new BasicNameValuePair("viewType", "json"));
        return params;
    }

    public SuningNetResult parseVerifyResult(JSONObject json) {
        SuningNetResult result = null;
        // Any reply that reaches here counts as success, even one whose body reports an error, so
        // the caller must read the JSON itself.
        result = new BasicNetResult(true, json);
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A transport error keeps only its message text.
        SuningNetResult result = new BasicNetResult(error.getMessage());
        return result;
    }

}
