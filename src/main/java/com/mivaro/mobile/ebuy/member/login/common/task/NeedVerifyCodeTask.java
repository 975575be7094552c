/*
 * Builds a form POST to the passport host's needVerifyCode path carrying the account and a fixed
 * terminal tag, then turns the reply into a result. The overridden hooks supply the method, URL
 * and body, while the two response hooks map a JSON reply or a network error into a
 * BasicNetResult.
 */
package com.mivaro.mobile.ebuy.member.login.common.task;

import com.mivaro.mobile.ebuy.member.login.common.model.LoginTypeInfo;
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
 * Asks the passport whether signing in with this account (user name, e-mail or phone) needs a
 * verify code, and which kind; the answer is a {@link LoginTypeInfo}.
 */
public class NeedVerifyCodeTask extends SuningJsonTask {

    private final String account;

    public NeedVerifyCodeTask(String account) {
        // Kept unchanged and unchecked, so a null account is still sent in the body.
        this.account = account;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.PASSPORT_SUNING_COM + "ids/needVerifyCode";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The field is named username whatever kind of account it holds.
        params.add(new BasicNameValuePair("username", account));
        params.add(new BasicNameValuePair("terminal", "APP"));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast requires a JSONObject reply, and success is true whatever the JSON says.
        return new BasicNetResult(true, new LoginTypeInfo((JSONObject) response));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Only the error's message reaches the failed result.
        return new BasicNetResult(error.getMessage());
    }
}
